// Stand-in for the Weibo SDK's com.sina.weibo.sdk.call.Position: only the constructor this app calls
// (it uses a Position as a plain row/column tag on a view).
package com.sina.weibo.sdk.call;

public class Position {
    private final int row;
    private final int column;

    public Position(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
