/*
 * Shows a list of log-off reasons supplied by the server, lets the user pick one, and on next
 * opens LogOutMoblieFragment with the chosen reason in its arguments. The last entry in the list
 * is the free-text choice: selecting it reveals etReason, and the reason then becomes the typed
 * text, which must be at least five characters long. The selection state lives in selectedReason,
 * selectedPosition and otherReasonSelected, which the click handler, the text watcher, the load
 * callback and the adapter all read. The next view's selected state is only a visual hint, and
 * validateReason makes the real decision when next is tapped.
 */
package com.caldelia.tggy.activity.ui.fragment;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.ToastUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.activity.ui.activity.CancellationReasonActivity;
import com.caldelia.tggy.net.response.account.LogoffReasonResponse;

import java.util.ArrayList;
import java.util.List;

public class LogOutReasonFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Empty until an item is picked; validateReason treats the empty string as no choice made.
     */
    private String selectedReason = "";
    private boolean otherReasonSelected;
    /**
     * A value of -1 means no row is highlighted; convert compares each row's adapter position with
     * this value.
     */
    private int selectedPosition = -1;
    private InnearAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_logout_reason;
    }

    private void setNextEnabled(boolean enabled) {
        tvNext.setSelected(enabled);
    }

    private void loadReasons() {
        registerSubscriber(ApiClient.getInstance().api.getLogoffReasons(), new ResponseCallback<LogoffReasonResponse>() {
            @Override
            public Class<LogoffReasonResponse> getResponseClass() {
                return LogoffReasonResponse.class;
            }

            @Override
            public void onSuccess(LogoffReasonResponse response) {
                otherReasonSelected = false;
                adapter.replaceData(response.data.reason_data);
                // The box is shown only when the stored selection points at the new last row. With
                // no selection (-1) and an empty list, the last index is also -1, so the box
                // appears and otherReasonSelected becomes true.
                if (selectedPosition == adapter.getData().size() - 1) {
                    etReason.setVisibility(View.VISIBLE);
                    otherReasonSelected = true;
                } else {
                    etReason.setVisibility(View.GONE);
                    otherReasonSelected = false;
                }
            }

            @Override
            public void onError(Throwable e, RequestError error) {

            }
        });
    }


    // The last item stands for a free-text reason entered in etReason
    private void onReasonItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // With five reasons, position 4 is the free-text choice, and next lights up only if
        // etReason already holds five or more characters. Any other row hides the box and lights
        // next at once.
        if (position == adapter.getData().size() - 1) {
            etReason.setVisibility(View.VISIBLE);
            otherReasonSelected = true;
            if (etReason.getText().toString().length() >= 5) {
                setNextEnabled(true);
            } else {
                setNextEnabled(false);
            }
        } else {
            etReason.setVisibility(View.GONE);
            otherReasonSelected = false;
            setNextEnabled(true);
        }
        // For the last row this stores the row's label, which validateReason later replaces with
        // the typed text. notifyDataSetChanged rebinds every row so the old highlight clears and
        // the new one shows.
        this.selectedReason = (String) adapter.getData().get(position);
        this.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }


    /**
     * Shows a toast and returns false when the choice is incomplete. In free-text mode "abcd"
     * fails and "abcde" passes, and passing text overwrites selectedReason, so the typed text is
     * forwarded instead of the row label.
     */
    public boolean validateReason() {
        if (otherReasonSelected) {
            String content = etReason.getText().toString();
            if (TextUtils.isEmpty(content) || content.length() < 5) {
                ToastUtil.show("请填写原因内容且不少于五个字符");
                return false;
            } else {
                this.selectedReason = content;
                return true;
            }
        } else {
            if (TextUtils.isEmpty(selectedReason)) {
                ToastUtil.show("请先选择原因!");
                return false;
            } else {
                return true;
            }
        }
    }


    @Override
    protected void initData() {
        super.initData();
        if (getHostActivity() instanceof CancellationReasonActivity) {
            CancellationReasonActivity ac = (CancellationReasonActivity) getHostActivity();
            ac.setSolidBackground();
        }
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        loadReasons();
        setNextEnabled(false);
        adapter = new InnearAdapter(new ArrayList<>());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            onReasonItemClick(quickAdapter, view, position);
        });
        // Scrolls to the bottom when the reason box gains focus so it stays in view while the user
        // types, and back to the top when focus leaves.
        etReason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                } else {
                    scrollView.fullScroll(NestedScrollView.FOCUS_UP);
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tv_next)
    public void onClick() {
        if (!validateReason()) return;
        LogOutMoblieFragment f = new LogOutMoblieFragment();
        Bundle bundle = new Bundle();
        bundle.putString("reason", this.selectedReason);
        f.setArguments(bundle);
        // replace swaps this fragment out of R.id.content, and addToBackStack lets the back key
        // return to the reason list.
        getHostActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, f).addToBackStack(null).commit();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unused")
    @OnTextChanged(R.id.et_reason)
    void onTextChange() {
        // Typing lights next only while the free-text row is selected and the text has reached
        // five characters; deleting below five dims it again.
        if (etReason.getText().toString().length() >= 5 && otherReasonSelected) {
            setNextEnabled(true);
        } else {
            setNextEnabled(false);
        }
    }

    /**
     * Declared as a non-static inner class so that convert can read the fragment's
     * selectedPosition and mark the chosen row's view as selected.
     */
    public class InnearAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public InnearAdapter(@Nullable List<String> data) {
            super(R.layout.item_logoff_rrason, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.itemView.setSelected(helper.getAdapterPosition() == selectedPosition);
            helper.setText(R.id.tv_reason, item);
        }
    }

}
