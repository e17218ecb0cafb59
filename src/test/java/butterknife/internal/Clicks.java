package butterknife.internal;

/**
 * ButterKnife lets one click through at a time and re-enables clicks from a message posted to the main
 * looper; Robolectric clears that looper between tests, so a test that ends after a click would leave
 * every later click ignored. Tests call this first.
 */
public final class Clicks {
    private Clicks() {
    }

    public static void enable() {
        DebouncingOnClickListener.enabled = true;
    }
}
