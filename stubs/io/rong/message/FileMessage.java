// Stand-in for RongCloud IMLib (io.rong.message.FileMessage): a file message. The app only asks whether a
// content is one (instanceof); nothing here sends or receives files, so the class holds nothing.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public abstract class FileMessage extends MessageContent {
}
