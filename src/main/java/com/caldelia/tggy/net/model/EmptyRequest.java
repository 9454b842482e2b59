/*
 * Request whose body holds only the inherited area code.
 */
package com.caldelia.tggy.net.model;

public final class EmptyRequest extends BaseRequest {
}
