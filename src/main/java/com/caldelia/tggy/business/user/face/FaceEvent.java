package com.caldelia.tggy.business.user.face;


/**
 * A step of the face verification, as the photo screen posts it.
 */
public class FaceEvent extends FaceCommandEvent {

    public FaceEvent(int command) {
        super(command);
    }
}
