// Stand-in for Hyphenate's EMMessageBody, the type EMMessage.getBody() returns.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
