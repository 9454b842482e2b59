/*
 * Shows only file types 1, 2 and 3 from the injected list, in their original order, in a new list
 * built on each call. listData must be non-null.
 */
package com.caldelia.tggy.business.detail.myimages.other;

import com.caldelia.tggy.net.response.homepage.PeerImgVideoResponse;

import java.util.ArrayList;
import java.util.List;

public class OtherImagesFragment extends OtherBaseFragment {

    @Override
    protected List<PeerImgVideoResponse.RootData.Data> getDisplayList() {
        ArrayList<PeerImgVideoResponse.RootData.Data> list = new ArrayList<>();
        for (PeerImgVideoResponse.RootData.Data data : listData) {
            if (data.file_type == 1 || data.file_type == 2 || data.file_type == 3) {
                list.add(data);
            }
        }
        return list;
    }
}
