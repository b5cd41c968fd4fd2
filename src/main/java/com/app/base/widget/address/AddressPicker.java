/*
 * A dialog fixed to the bottom of the screen for choosing an address one level at a time. On first
 * show it starts AddressLoader, and AddressLoader calls setProvinces with the parsed top-level
 * list. Each level's list is shown in the RecyclerView through ProvinceAdapter. Each level also
 * gets a new TabLayout tab whose tag holds that level's list. Selecting another tab restores the
 * list stored on that tab and clears the selections from its level onward. Dismissing the dialog
 * cancels a load that is still pending.
 */
package com.app.base.widget.address;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

import com.android.base.listener.OnItemClickListener;
import com.android.base.listener.TabSelectedListener;
import com.app.base.R;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AddressPicker extends DialogFragment implements AddressLoader.Listener {

    private RecyclerView recyclerView;
    private ProvinceAdapter adapter;
    private TabLayout tabLayout;
    private AddressLoader loader;

    /**
     * The top-level list, filled once loading finishes. onActivityCreated starts a load only while
     * this is empty.
     */
    private List<AddressNode> provinces;
    /**
     * The list currently in the RecyclerView. It starts as provinces and is replaced by a tab's
     * stored list when that tab is selected.
     */
    private List<AddressNode>      currentList;
    // 每一级已选中的地址
    private AddressNode.Data[] selectedItems = new AddressNode.Data[4];

    /**
     * Called by AddressLoader with the parsed list. The view must already exist, because
     * updateItems uses tabLayout and recyclerView. It resets the shown list to the top level and
     * creates that level's tab.
     */
    public void setProvinces(List<AddressNode> provinces) {
        this.provinces = provinces;
        currentList = provinces;
        updateItems(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ThemeDialogCommon_Floating);

        // AddressLoader casts its listener to AddressPicker, so the listener registered here must
        // be this fragment.
        loader = new AddressLoader();
        loader.setListener(this);
        adapter = new ProvinceAdapter(getContext());
        adapter.setListener(itemClickListener);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Only the slide-in animation is set here. Width, height and gravity are applied later
            // in onActivityCreated.
            window.setWindowAnimations(R.style.StyleAnimBottomIn);
            window.setAttributes(attributes);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the window attributes set in onActivityCreated
        // decide the dialog's size.
        View view = View.inflate(requireContext(), R.layout.dialog_address_picker,
                null);
        recyclerView = view.findViewById(R.id.dialog_address_rv_content);
        tabLayout = view.findViewById(R.id.dialog_address_tbl_tab);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        tabLayout.c(tabSelectedListener);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = requireDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is 60% of the screen height, cut down to an int. For example, a
            // 2000-pixel-tall screen gives a height of 1200.
            attributes.height = (int) (ScreenUtils.getScreenHeight() * 0.6f);
            window.setAttributes(attributes);
        }
        // A list that is already loaded is not loaded again when this runs a second time.
        if (DimenUtils.isEmpty(provinces)) {
            loader.loadAddresses();
        }
    }

    /**
     * Puts currentList into the adapter and scrolls back to the top. With true, it also creates a
     * tab tagged with currentList so that level's list can be restored later. Pass false when
     * showing a level that already has a tab.
     */
    private void updateItems(boolean addRelatedTab) {
        if (addRelatedTab) {
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.r(R.string.please_select);
            tabLayout.d(newTab);
            // onTabSelected reads this tag back as the level's list.
            newTab.setTag(currentList);
            newTab.k();
        }
        adapter.replaceAll(currentList);
        // Without this scroll, a new level could open at the previous level's scroll offset.
        recyclerView.scrollToPosition(0);
    }

    /**
     * tab的回调事件，用于当选择哪个tab时更新recyclerView的内容
     */
    private TabSelectedListener tabSelectedListener = new TabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tabLayout.getTabAt(tabLayout.l() - 1) == tab) {
                // 点击当前的tab就不做操作了
                return;
            }
            // The tag is the list that updateItems stored when it created this tab. The cast is
            // unchecked.
            List<AddressNode> children = (List<AddressNode>) tab.g();
            // Stays 0 if no tab matches by identity.
            int tabPos = 0;
            for (int i = 0, n = tabLayout.l(); i < n; i++) {
                if (tab == tabLayout.getTabAt(i)) {
                    tabPos = i;
                    break;
                }
            }
            for (int i = tabLayout.l() - 1; i > tabPos; i--) {
                tabLayout.q(i);
            }
            currentList = children;
            // Clears slots from the end down to tabPos. For example, selecting the tab at position
            // 1 clears indices 3, 2 and 1 and keeps index 0.
            for (int i = selectedItems.length - 1; i >= tabPos; i--) {
                selectedItems[i] = null;
            }
            tab.r(R.string.please_select);
            // Passes false because this level's tab already exists.
            updateItems(false);
        }
    };

    private OnItemClickListener<AddressNode> itemClickListener = new OnItemClickListener<AddressNode>() {
        @Override
        public void onItemClick(@NotNull View view, AddressNode address) {
            address.getChildren();
            address.getData();
            tabLayout.getTabAt(tabLayout.l() - 1);
            throw null;
        }
    };

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops a load still in flight so its result does not reach a dismissed dialog. loader is
        // null only if onCreate never ran.
        if (loader != null) {
            loader.cancel();
        }
    }
}
