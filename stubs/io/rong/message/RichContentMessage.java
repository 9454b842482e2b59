// Stand-in for RongCloud IMLib (io.rong.message.RichContentMessage): a link card message. The app only asks
// whether a content is one (instanceof); nothing here sends or receives link cards, so the class holds nothing.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public abstract class RichContentMessage extends MessageContent {
}
