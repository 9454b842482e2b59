/*
 * Edits the dating part of the profile: relationship status, date types, payment type and labels,
 * all kept in the shared selfInfoStore. Relationship, date and payment open a
 * ListChooseDialogFragment in the child fragment manager. Each dialog carries a tag so that
 * onItemsChosen can tell which field the choice belongs to. Labels open a separate screen for a
 * result instead. Every change is written into the store's current object, then refreshItems
 * renders all the row texts through ProfileOptions and notifies store observers. The next button
 * is shown only when a nextStepListener exists.
 */
package com.caldelia.tggy.business.profile.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.login.profile.content.ProfileContentBaseFragment;
import com.caldelia.tggy.business.dialog.ListChooseDialogFragment;
import com.caldelia.tggy.business.profile.sub.ProfileLabelFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.net.model.user.SetSelfInfoRequest;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.SimpleItemView;

import java.util.ArrayList;
import java.util.List;

public final class ProfileContentFemaleDateFragment extends ProfileContentBaseFragment implements ListChooseDialogFragment.ChooseCallback<Object> {

    /**
     * Only the label screen is started for a result here; every other request code goes to the
     * base class.
     */
    private static final int REQUEST_LABEL = 1;
    /**
     * These tags are matched by value in the switch of onItemsChosen, so each one must be unique.
     */
    private static final String TAG_RELATIONSHIP = "relationship";
    private static final String TAG_DATE = "date";
    private static final String TAG_PAYMENT = "payment";
    @BindView(R.id.subtitle_text_view)
    TextView subtitle_text_view;
    @BindView(R.id.next_button)
    NextButton next_button;
    @BindView(R.id.relationship_simple_item_view)
    SimpleItemView relationship_simple_item_view;
    @BindView(R.id.date_simple_item_view)
    SimpleItemView date_simple_item_view;
    @BindView(R.id.payment_simple_item_view)
    SimpleItemView payment_simple_item_view;
    @BindView(R.id.label_simple_item_view)
    SimpleItemView label_simple_item_view;

    @Override
    protected int getLayoutId() {
        return R.layout.profile_female_date_fragment;
    }

    /**
     * Redraws all four rows from the store after any change, not just the edited row. The
     * multi-value date and label texts are joined with '、'. Every getter gets an empty string as
     * its last argument.
     */
    private void refreshItems() {
        relationship_simple_item_view.subtitle_text_view.setText(ProfileOptions.getInstance().getRelationshipText(selfInfoStore.get().is_single, ""));
        date_simple_item_view.subtitle_text_view.setText(ProfileOptions.getInstance().getDateTypesText(selfInfoStore.get().date_type, "、", ""));
        payment_simple_item_view.subtitle_text_view.setText(ProfileOptions.getInstance().getPaymentText(selfInfoStore.get().pay_type, ""));
        label_simple_item_view.subtitle_text_view.setText(ProfileOptions.getInstance().getFemaleLabelsText(selfInfoStore.get().label, "、", ""));
        selfInfoStore.notifyChanged();
    }

    @OnClick(R.id.next_button)
    void next_button() {
        if (nextStepListener != null) {
            nextStepListener.onNextStep();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result that carries an Intent is consumed here; anything else goes to the
        // base class.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_LABEL:
                    //回显数据
                    selfInfoStore.update((SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request"));
                    refreshItems();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subtitle_text_view.setVisibility(View.VISIBLE);
        subtitle_text_view.setText("约会信息");
        // The button is hidden when no listener is set, since clicking it would do nothing.
        next_button.setVisibility(nextStepListener == null ? View.GONE : View.VISIBLE);
        refreshItems();
    }

    @OnClick(R.id.payment_simple_item_view)
    void payment_simple_item_view() {
        // Payment and relationship use the plain show call, and their results are read only at
        // index 0 in onItemsChosen.
        ListChooseDialogFragment.show(getChildFragmentManager(), "请选择支付方式", ProfileOptions.getInstance().paymentOptions, TAG_PAYMENT);
    }

    @OnClick(R.id.relationship_simple_item_view)
    void relationship_simple_item_view() {
        ListChooseDialogFragment.show(getChildFragmentManager(), "请选择感情状况", ProfileOptions.getInstance().relationshipOptions, TAG_RELATIONSHIP);
    }

    @OnClick(R.id.date_simple_item_view)
    void date_simple_item_view() {
        // Date types use showWithSelection with the true flag and a pre-selection built from the
        // stored date_type by getDateTypeSelection. The callback for TAG_DATE reads every result,
        // not just the first.
        ListChooseDialogFragment.showWithSelection(getChildFragmentManager(), "请选择约会内容", ProfileOptions.getInstance().dateOptions, true, ProfileOptions.getInstance().getDateTypeSelection(selfInfoStore.get().date_type), TAG_DATE);
    }

    @OnClick(R.id.label_simple_item_view)
    void label_simple_item_view() {
        // The label screen receives the current stored object and returns the edited request,
        // which is handled under REQUEST_LABEL.
        FragmentNavigator.Navigator.startForResult(this, ProfileLabelFragment.createIntent(selfInfoStore.get(), true), REQUEST_LABEL);
    }

    @Override
    public void onItemsChosen(@NonNull List<Integer> indexes, @NonNull List<Object> results, @NonNull List<String> names, @Nullable String tag) {
        // A choice from a dialog without a tag cannot be matched to a field, so it is dropped.
        if (tag == null) {
            return;
        }
        switch (tag) {
            case TAG_RELATIONSHIP:
                // The first result is the chosen option's value and is cast to the field's type;
                // for is_single that type is Integer.
                selfInfoStore.get().is_single = (Integer) results.get(0);
                refreshItems();
                break;
            case TAG_DATE:
                // Copies every chosen value into a new Integer list that replaces date_type. For
                // example, picking two entries stores a two-element list in the order the dialog
                // returned them.
                List<Integer> allResult = new ArrayList<>();
                for (Integer result : (List<Integer>) (List) results) {
                    allResult.add(result);
                }
                selfInfoStore.get().date_type = allResult;
                refreshItems();
                break;
            case TAG_PAYMENT:
                // pay_type holds a String, unlike the Integer fields above, so the cast requires
                // paymentOptions to carry String values.
                selfInfoStore.get().pay_type = (String) results.get(0);
                refreshItems();
                break;
            default:
                break;
        }
    }
}
