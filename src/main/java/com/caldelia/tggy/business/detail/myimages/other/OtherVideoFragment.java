/*
 * Shows only file types 4, 5 and 6 from the injected list, in their original order, in a new list
 * built on each call, so OtherBaseFragment's adapter gets only the video entries.
 */
package com.caldelia.tggy.business.detail.myimages.other;

import com.caldelia.tggy.net.response.homepage.PeerImgVideoResponse;

import java.util.ArrayList;
import java.util.List;

public class OtherVideoFragment extends OtherBaseFragment {

    @Override
    protected List<PeerImgVideoResponse.RootData.Data> getDisplayList() {
        ArrayList<PeerImgVideoResponse.RootData.Data> list = new ArrayList<>();
        for (PeerImgVideoResponse.RootData.Data data : listData) {
            if (data.file_type == 4 || data.file_type == 5 || data.file_type == 6) {
                list.add(data);
            }
        }
        return list;
    }
}
