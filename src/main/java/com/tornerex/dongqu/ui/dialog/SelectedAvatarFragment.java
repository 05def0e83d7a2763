/*
 * Shows a dialog grid of five built-in avatar images, lets the user mark one, and on confirm hands
 * the chosen image's raw resource id to the host's callBack as a Message whose what is WHAT.
 * initViews builds one unchecked AvatarModel per entry of avatars and gives them to AvatarAdapter.
 * onItemClick records the tapped model in mAvatarModel and rewrites every model's checked flag so
 * only the matching id stays checked. convert then draws the colored border around the checked
 * tile. Confirm does nothing, and the dialog stays open, until a tile has been tapped and a
 * callBack is set.
 */
package com.tornerex.dongqu.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.AvatarModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SelectedAvatarFragment extends BaseDialogFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Receivers of the callback message match msg.what against this value to recognise an avatar
     * pick.
     */
    public static final int WHAT = 208;

    private AvatarAdapter mAdapter;
    /**
     * Stays null until the first tile tap, and the confirm button checks it before sending
     * anything.
     */
    private AvatarModel mAvatarModel;

    /**
     * The order here is the grid order. onItemClick compares these ids, so each entry must be
     * distinct for exactly one tile to end up checked.
     */
    private static int avatars[] = {R.raw.icon_set_avatar_boy1, R.raw.icon_set_avatar_boy2, R.raw.icon_set_avatar_girl1, R.raw.icon_set_avatar_girl2, R.raw.icon_set_avatar_default};

    public static SelectedAvatarFragment newInstance() {
        Bundle arg = new Bundle();
        SelectedAvatarFragment fragment = new SelectedAvatarFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        RecyclerView mRecyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        dialog.findViewById(R.id.dia_show_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.dia_show_sure).setOnClickListener(this);

        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new AvatarAdapter(this);
        mAdapter.setHasStableIds(true);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        List<AvatarModel> models = new ArrayList<>();
        for (int avatar : avatars) {
            models.add(new AvatarModel(avatar, false));
        }

        mAdapter.setNewData(models);
    }

    @Override
    protected int getContentRes() {
        return R.layout.dialog_fragment_avatar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dia_show_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.dia_show_sure:
                if (callBack != null && mAvatarModel != null) {
                    Message msg = new Message();
                    msg.what = WHAT;
                    // The payload is the raw resource id stored in the model, so the receiver can
                    // load the same image the grid showed.
                    msg.obj = mAvatarModel.getAvatar();
                    callBack.onCallBackMsg(this, msg);
                    dismissAllowingStateLoss();
                }
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
        AvatarModel model = mAdapter.getItem(pos);
        if (model != null) {
            mAvatarModel = model;
            for (int j = 0, len = mAdapter.getData().size(); j < len; j++) {
                AvatarModel mm = mAdapter.getData().get(j);
                // Matching is by id rather than by position. Tapping the second tile checks only
                // the icon_set_avatar_boy2 model and clears the other four, including any earlier
                // pick.
                mm.setChecked(mm.getAvatar() == model.getAvatar());
            }
            // A full refresh is used because two tiles can change state: the old selection and the
            // new one.
            mAdapter.notifyDataSetChanged();
        }
    }

    private static class AvatarAdapter extends BaseQuickAdapter<AvatarModel, BaseViewHolder> {
        /**
         * Held weakly so the adapter does not keep a dismissed fragment reachable. convert reads
         * it back on each bind to get a Context.
         */
        private WeakReference<Fragment> reference;

        public AvatarAdapter(Fragment fragment) {
            super(R.layout.item_default_avatar);
            reference = new WeakReference<Fragment>(fragment);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, AvatarModel item) {
            Fragment fragment = reference.get();
            CircleImageView avatarView = (CircleImageView) holder.getView(R.id.avatar);
            Glide.with(fragment.getContext()).load(item.getAvatar()).skipMemoryCache(false).into(avatarView);
            // Checked tiles get the color_0087D8 border and all others get a transparent one, so
            // rebinding also clears the previous selection's border.
            avatarView.setBorderColor(item.isChecked() ? ContextCompat.getColor(fragment.getContext(), R.color.color_0087D8) : ContextCompat.getColor(fragment.getContext(), R.color.transparent));
        }
    }
}
