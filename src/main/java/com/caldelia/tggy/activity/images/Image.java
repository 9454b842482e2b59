/*
 * Holds one pickable image as a serializable record of id, local path, burn and selection flags,
 * name and remote url. Both copy methods build a new instance field by field; one of them puts the
 * given value in place of the path.
 */
package com.caldelia.tggy.activity.images;

import java.io.Serializable;

public class Image implements Serializable {
    public long id;
    public String path;
    public boolean burn;
    public boolean selected;
    public String name;
    public String ossUrl;

    /**
     * There is no equals override, so a copy is a different object for identity checks and list
     * removal even though every field matches.
     */
    public Image copy(String path) {
        Image i = new Image();
        i.id = this.id;
        i.path = path;
        i.burn = this.burn;
        i.selected = this.selected;
        i.name = this.name;
        i.ossUrl = this.ossUrl;
        return i;
    }

    public Image copy() {
        Image i = new Image();
        i.id = this.id;
        i.path = this.path;
        i.burn = this.burn;
        i.selected = this.selected;
        i.name = this.name;
        i.ossUrl = this.ossUrl;
        return i;
    }
}
