package com.caldelia.tggy.activity.ui.myaudios;


/**
 * A voice introduction was added, so the list reloads.
 */
public class AudioListRefreshEvent extends com.caldelia.tggy.business.myaudios.AudioAddedEvent {
}
