/*
 * Lets the user choose and order columns across three chip panels: the chosen columns (myColumn),
 * department columns (govColumn, type "1") and county columns (otherColumn, type "2"). initView
 * attaches one DragAdapter per panel. initData then loads the saved chosen list from
 * SharedPreferences and starts the county request, whose onEnd starts the department request.
 * Tapping a chip's add or close icon moves it between panels through govAdd, OtherAdd or
 * myDragRemove. These keep the GovItemBean lists, the DragItem lists and the layouts in step, and
 * write the lists back as JSON. In edit mode, drags within myColumn are tracked by the observer
 * from initObserver and stored by saveMyOrder.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.heaven7.android.dragflowlayout.IViewObserver;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.DragItem;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.beans.GovBean;
import com.tornerex.dongqu.beans.GovItemBean;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 栏目编辑页面
 */
public class ColumnEditActivity extends BaseActivity {
    /**
     * Result code (value 2) passed to setResult when leaving; onClick and onBackPressed decide
     * when it is set.
     */
    public static final int RESULT_CODE = 0x0002;
    public static final String COLUMN = "column";
    /**
     * Keys under which the chosen, department and county lists are stored in SharedPreferences as
     * JSON arrays of GovItemBean.
     */
    public static final String COLUMN_LIST = "column_list";//栏目列表
    public static final String GOV_LIST = "gov_list_id";//部门列表
    public static final String COUNTY_LIST = "county_list_id";//县委列表
    public static final String SELECT_POS = "select_pos";

    @BindView(R.id.to_edit)
    protected CustomFontTextView toEdit;

    @BindView(R.id.my_column)
    protected DragFlowLayout myColumn;

    @BindView(R.id.other_column)
    protected DragFlowLayout otherColumn;

    @BindView(R.id.other_column_gov)
    protected DragFlowLayout govColumn;

    /**
     * Edit mode flag. Each adapter reads it in onBindData to show or hide the close or add icon,
     * so panels must be rebound after it changes, as onClick does.
     */
    private boolean isEdit = false;
    private boolean isCanMove = false;
    /**
     * Chip taken out of myDrag by onRemoveView during a drag and held until onAddView puts it back
     * at the drop position; null when no drag is under way.
     */
    private DragItem moveItem;

    private ArrayList<FocusColumn> focusColumns;
    /**
     * Chosen columns as GovItemBean, loaded from COLUMN_LIST and written back to it after every
     * add, remove or reorder.
     */
    private ArrayList<GovItemBean> columnList = new ArrayList<>();
    private ArrayList<GovItemBean> newColumnList = new ArrayList<>();

    private List<GovItemBean> govList = new ArrayList<>();// 部门列表数据
    private List<GovItemBean> cList = new ArrayList<>();// 县委列表数据

    private List<DragItem> myDrag = new ArrayList<>();// my数据
    private List<DragItem> govDrag = new ArrayList<>();// 部门数据
    /**
     * County chips shown in otherColumn, kept alongside cList.
     */
    private List<DragItem> otherDrag = new ArrayList<>();

    private Gson gson;

    /**
     * Node ids sent as nodeId in the department and county requests, read from Cache in initView.
     */
    private String govUrl;
    private String countyUrl;

    private boolean isRefresh = false;

    /**
     * Set by a tap-driven add or remove so the myColumn observer skips its drag bookkeeping for
     * the view change that follows; the observer clears it after each callback.
     */
    private boolean isAddOrRemove = false;

    /** True once a column has been added or removed by a tap. */
    private boolean isColumnChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses the views that initInject binds, so binding must already have happened by
        // this call.
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_column_edit);
        // Binds the @BindView fields and the @OnClick handler through
        // ColumnEditActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    private void initView() {
        govUrl = Cache.getInstance().getGovId();
        countyUrl = Cache.getInstance().getCountyId();

        // Chosen-column panel: each chip stores its DragItem as the view tag so getData can return
        // it, and its close icon calls myDragRemove. INVISIBLE rather than GONE keeps the icon's
        // space, so chips keep their size when edit mode toggles.
        myColumn.setDragAdapter(new DragAdapter<DragItem>() {
            @Override
            public void onBindData(View v, final int position, final DragItem data) {
                v.setTag(data);
                ImageView view = ((ImageView) v.findViewById(R.id.iv_close));
                if (isEdit) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDragRemove(data);
                    }
                });
                ((TextView) v.findViewById(R.id.title)).setText(data.getTitle());
            }

            @NonNull
            @Override
            public DragItem getData(View v) {
                return (DragItem) v.getTag();
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.item_drag_flow;
            }
        });

        // County panel: both the title and the add icon call OtherAdd. The title listener is set
        // outside edit mode too, while the add icon is only visible in edit mode.
        otherColumn.setDragAdapter(new DragAdapter<DragItem>() {
            @Override
            public void onBindData(View v, final int position, final DragItem data) {
                v.setTag(data);

                ((TextView) v.findViewById(R.id.title)).setText(data.getTitle());
                ((TextView) v.findViewById(R.id.title)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherAdd(data);
                    }
                });

                ImageView view = ((ImageView) v.findViewById(R.id.iv_add));
                if (isEdit) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherAdd(data);
                    }
                });
            }

            @NonNull
            @Override
            public DragItem getData(View v) {
                return (DragItem) v.getTag();
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.item_drag_add_flow;
            }
        });

        // Department panel, wired the same way as the county panel but adding through govAdd.
        govColumn.setDragAdapter(new DragAdapter<DragItem>() {
            @Override
            public void onBindData(View v, final int position, final DragItem data) {
                v.setTag(data);
                ((TextView) v.findViewById(R.id.title)).setText(data.getTitle());

                ((TextView) v.findViewById(R.id.title)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        govAdd(data);
                    }
                });

                ImageView view = ((ImageView) v.findViewById(R.id.iv_add));
                if (isEdit) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        govAdd(data);
                    }
                });
            }

            @NonNull
            @Override
            public DragItem getData(View v) {
                return (DragItem) v.getTag();
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.item_drag_add_flow;
            }
        });

        initData();
    }


    /**
     * 初始化观察者
     */
    private void initObserver() {
        // Registered when edit mode is entered; the code treats a drag within myColumn as a remove
        // followed by an add and mirrors the pair on myDrag. Example: myDrag [A,B,C] with C
        // dragged to the front. onRemoveView(2) holds C and leaves [A,B]. onAddView(0) gives
        // [C,A,B], and saveMyOrder reorders columnList the same way.
        myColumn.addViewObserver(new IViewObserver() {
            @Override
            public void onRemoveView(View view, int position) {
                if (isEdit) {
                    if (!isAddOrRemove) {
                        moveItem = myDrag.get(position);
                        myDrag.remove(position);
                    }
                }
                // Reset after each callback so only the one view change caused by a tap is
                // skipped.
                isAddOrRemove = false;
            }

            @Override
            public void onAddView(View view, int position) {
                if (isEdit && moveItem != null) {
                    if (!isAddOrRemove) {
                        myDrag.add(position, moveItem);
                        moveItem = null;
                        saveMyOrder();
                    }
                }
                isAddOrRemove = false;
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Empty when nothing was saved, in which case columnList stays the empty list from its
        // initializer.
        String column = (String) SharedPreferencesUtil.getParam(getBaseContext(), COLUMN_LIST, "");
        if (!TextUtils.isEmpty(column)) {
            columnList = (ArrayList<GovItemBean>) initGson().fromJson(column, new TypeToken<ArrayList<GovItemBean>>() {
            }.getType());
        }

        // Only starts the request; its results fill cList and later govList in the callbacks. The
        // loops below use whatever govList and cList hold at this point.
        getCountyList();

        if (ListUtils.isListValued(govList)) {
            for (int i = 0; i < govList.size(); i++) {
                GovItemBean data = govList.get(i);
                // Integer.parseInt needs a decimal institution id; any other value throws
                // NumberFormatException. The chip is created with canDrag false, which govAdd
                // switches to true when it moves into myColumn.
                DragItem dragItem = new DragItem(Integer.parseInt(data.getInstitutionId()), data.getInstitutionName(), "1", false);
                govDrag.add(dragItem);
            }
            govColumn.getDragItemManager().addItems(govDrag);
            if (ListUtils.isListValued(govDrag)) {
                govColumn.setVisibility(View.VISIBLE);
            }
        }

        if (ListUtils.isListValued(cList)) {
            for (int i = 0; i < cList.size(); i++) {
                GovItemBean data = cList.get(i);
                DragItem dragItem = new DragItem(Integer.parseInt(data.getInstitutionId()), data.getInstitutionName(), "2", false);
                otherDrag.add(dragItem);
            }
            otherColumn.getDragItemManager().addItems(otherDrag);
            if (ListUtils.isListValued(otherDrag)) {
                otherColumn.setVisibility(View.VISIBLE);
            }
        }

        if (ListUtils.isListValued(columnList)) {
            for (int i = 0; i < columnList.size(); i++) {
                GovItemBean data = columnList.get(i);
                // Saved entries without an institution id are skipped, since the id becomes the
                // chip id through parseInt.
                if (!TextUtils.isEmpty(data.getInstitutionId())){
                    // The chip type comes from the saved bean's type, which the fetch callbacks
                    // set to 1 or 2, so myDragRemove can later send the chip back to the matching
                    // panel.
                    DragItem dragItem = new DragItem(Integer.parseInt(data.getInstitutionId()), data.getInstitutionName(), String.valueOf(data.getType()), false);
                    myDrag.add(dragItem);
                }
            }
            myColumn.getDragItemManager().addItems(myDrag);
        }
    }

    //    myColumn拖出时
    private void myDragRemove(DragItem data) {
        // The flag is set first so the observer ignores the removal this causes. The chip leaves
        // myColumn and myDrag, then every columnList entry with its id is returned. Type "2" goes
        // to the front of cList and otherDrag and into otherColumn. Type "1" goes to govList,
        // govDrag and govColumn. An entry of any other type only leaves columnList. The i-- keeps
        // the loop on the element that shifted into slot i.
        isAddOrRemove = true;
        isColumnChanged = true;
        myColumn.getDragItemManager().removeItem(data);
        data.setCanDrag(false);
        myDrag.remove(data);

        String id = String.valueOf(data.getId());
        for (int i = 0; i < columnList.size(); i++) {
            GovItemBean item = columnList.get(i);
            if (!TextUtils.isEmpty(item.getInstitutionId()) && item.getInstitutionId().equals(id)) {
                if (data.getType().equals("2")) {//非部门
                    cList.add(0, item);
                    otherDrag.add(0, data);
                    otherColumn.getDragItemManager().addItem(data);
                } else if (data.getType().equals("1")) {
                    govList.add(0, item);
                    govDrag.add(0, data);
                    govColumn.getDragItemManager().addItem(data);
                }
                columnList.remove(i);
                i--;
            }
        }

        // All three lists are written back so the stored state matches the panels even if the
        // activity closes right away.
        String gov = initGson().toJson(govList);
        SharedPreferencesUtil.setParam(getBaseContext(), GOV_LIST, gov);
        String col = initGson().toJson(columnList);
        SharedPreferencesUtil.setParam(getBaseContext(), COLUMN_LIST, col);
        String county = initGson().toJson(cList);
        SharedPreferencesUtil.setParam(getBaseContext(), COUNTY_LIST, county);
    }

    //    部门点击添加
    private void govAdd(DragItem data) {
        // Moves a department chip into myColumn: it becomes draggable and is appended to myDrag
        // and the panel. Each govList entry with its id is then appended to columnList and removed
        // from govList. Example: tapping id 12 with govList [12,15] leaves govList [15] and
        // columnList ending in 12.
        isAddOrRemove = true;
        isColumnChanged = true;
        govColumn.getDragItemManager().removeItem(data);
        data.setCanDrag(true);
        myDrag.add(data);
        myColumn.getDragItemManager().addItem(data);

        govDrag.remove(data);
        String id = String.valueOf(data.getId());
        for (int i = 0; i < govList.size(); i++) {
            GovItemBean item = govList.get(i);
            if (item.getInstitutionId().equals(id)) {
                columnList.add(item);
                govList.remove(i);
                i--;
            }
        }

        // COUNTY_LIST is left alone because only department and chosen data changed.
        String gov = initGson().toJson(govList);
        SharedPreferencesUtil.setParam(getBaseContext(), GOV_LIST, gov);
        String col = initGson().toJson(columnList);
        SharedPreferencesUtil.setParam(getBaseContext(), COLUMN_LIST, col);
    }

    private void OtherAdd(DragItem data) {
        // Same steps as govAdd but for a county chip, taking the bean out of cList.
        isAddOrRemove = true;
        isColumnChanged = true;
        otherColumn.getDragItemManager().removeItem(data);
        data.setCanDrag(true);
        myDrag.add(data);
        myColumn.getDragItemManager().addItem(data);

        otherDrag.remove(data);
        String id = String.valueOf(data.getId());
        for (int i = 0; i < cList.size(); i++) {
            GovItemBean item = cList.get(i);
            if (item.getInstitutionId().equals(id)) {
                columnList.add(item);
                cList.remove(i);
                i--;
            }
        }

        // Only the county and chosen lists changed, so only those two keys are rewritten.
        String county = initGson().toJson(cList);
        SharedPreferencesUtil.setParam(getBaseContext(), COUNTY_LIST, county);
        String col = initGson().toJson(columnList);
        SharedPreferencesUtil.setParam(getBaseContext(), COLUMN_LIST, col);
    }

    @Override
    public void onBackPressed() {
        // The result code is set if any column was added or removed by a tap.
        if (isColumnChanged) {
            setResult(RESULT_CODE);
        }
        super.onBackPressed();
    }

    @OnClick({R.id.back_layout, R.id.to_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_edit:
                // The first tap enters edit mode and relabels the button as done. Each panel is
                // cleared and refilled from its drag list so onBindData runs again with isEdit
                // true and the icons appear. The drag observer is registered only here, so drags
                // are recorded only in edit mode.
                if (!isEdit) {
                    isEdit = true;
                    toEdit.setText("完成");
                    myColumn.getDragItemManager().clearItems();
                    myColumn.getDragItemManager().addItems(myDrag);
                    otherColumn.getDragItemManager().clearItems();
                    otherColumn.getDragItemManager().addItems(otherDrag);// 添加数据到剩余部分
                    govColumn.getDragItemManager().clearItems();
                    govColumn.getDragItemManager().addItems(govDrag);// 添加数据到部门

                    initObserver();
                } else {
                    // The second tap always sets the result, even when nothing changed, unlike the
                    // back button.
                    setResult(RESULT_CODE);
                    finish();
                }
                break;
            case R.id.back_layout:
                // Back button: the result is set only after a tap add or remove; a drag-only
                // reorder does not set isColumnChanged.
                if (isColumnChanged) {
                    setResult(RESULT_CODE);
                }
                finish();
                break;
        }
    }

    /** Stores my columns in the order the drag left them, as HomeFragment reads them. */
    private void saveMyOrder() {
        // Builds the new columnList in myDrag order by matching chip ids to bean institution ids,
        // skipping a bean already placed. Beans with no matching chip are appended in their old
        // order. Example: myDrag [C,A] and columnList [A,B,C] give [C,A,B].
        ArrayList<GovItemBean> ordered = new ArrayList<>();
        for (DragItem drag : myDrag) {
            for (GovItemBean item : columnList) {
                if (String.valueOf(drag.getId()).equals(item.getInstitutionId()) && !ordered.contains(item)) {
                    ordered.add(item);
                }
            }
        }
        for (GovItemBean item : columnList) {
            if (!ordered.contains(item)) {
                ordered.add(item);
            }
        }
        columnList = ordered;
        SharedPreferencesUtil.setParam(getBaseContext(), COLUMN_LIST, initGson().toJson(columnList));
    }

    /**
     * Lazily creates one Gson and reuses it for every read and write in this activity.
     */
    private Gson initGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * siteNumber is fixed and nodeId is the county node id.
     */
    private void getCountyList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("siteNumber", "405");
        map.put("nodeId", countyUrl);
        NetUtils.getNetAdapter().getGovList(getOwnerName(),map, new AbsNetCallBack<GovBean>(GovBean.class) {
            @Override
            public void onSuc(GovBean bean) {
                // An empty or missing data list leaves cList and otherColumn as they were.
                if (bean != null && bean.getDataList() != null && bean.getDataList().size() > 0) {
                    List<GovItemBean> dataList = bean.getDataList();
                    // Each bean's infoList is emptied and its type set to 2, so the stored JSON
                    // carries no nested info and each bean is tagged as county.
                    for (GovItemBean item : dataList) {
                        if (ListUtils.isListValued(item.getInfoList())) {
                            item.getInfoList().clear();
                        }
                        item.setType(2);
                    }
                    cList = bean.getDataList();
                    // 存到本地
                    String county = initGson().toJson(cList);
                    // The full fetched list is stored before chosen columns are filtered out
                    // below.
                    SharedPreferencesUtil.setParam(getBaseContext(), COUNTY_LIST, county);

                    if (ListUtils.isListValued(cList)) {
                        // Compares each chosen column's id with each fetched entry and removes the
                        // fetched entry on a match.
                        for (int i = 0; i < columnList.size(); i++) {
                            for (int j = 0; j < cList.size(); j++) {
                                if (cList.get(j).getInstitutionId().equals(columnList.get(i).getInstitutionId())) {
                                    cList.remove(j);
                                }
                            }
                        }

                        for (int i = 0; i < cList.size(); i++) {
                            GovItemBean item = cList.get(i);
                            // Same parseInt rule as in initData; the chips are appended to
                            // otherDrag, and the panel is shown only when it holds at least one.
                            DragItem dragItem = new DragItem(Integer.parseInt(item.getInstitutionId()), item.getInstitutionName(), "2", false);
                            otherDrag.add(dragItem);
                        }
                        otherColumn.getDragItemManager().addItems(otherDrag);
                        if (ListUtils.isListValued(otherDrag)) {
                            otherColumn.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t, String errMsg) {
                super.onError(t, errMsg);
            }

            // The department request starts from here, so it runs after the county request ends
            // rather than alongside it.
            @Override
            public void onEnd() {
                super.onEnd();
                getGovList();
            }
        });
    }

    /**
     * Same flow as getCountyList, but with the department node id, type 1, govList, govDrag and
     * govColumn, and no further request chained after it.
     */
    private void getGovList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("siteNumber", "405");
        map.put("nodeId", govUrl);

        NetUtils.getNetAdapter().getGovList(getOwnerName(),map, new AbsNetCallBack<GovBean>(GovBean.class) {
            @Override
            public void onSuc(GovBean bean) {
                if (bean != null && bean.getDataList() != null && bean.getDataList().size() > 0) {
                    List<GovItemBean> dataList = bean.getDataList();
                    for (GovItemBean item : dataList) {
                        if (ListUtils.isListValued(item.getInfoList())) {
                            item.getInfoList().clear();
                        }
                        item.setType(1);
                    }
                    govList = bean.getDataList();
                    // 存到本地
                    String gov = initGson().toJson(govList);
                    SharedPreferencesUtil.setParam(getBaseContext(), GOV_LIST, gov);

                    if (ListUtils.isListValued(govList)) {

                        // Removes fetched departments whose id matches a chosen column, in the
                        // same way as the county filter.
                        for (int i = 0; i < columnList.size(); i++) {
                            for (int j = 0; j < govList.size(); j++) {
                                if (govList.get(j).getInstitutionId().equals(columnList.get(i).getInstitutionId())) {
                                    govList.remove(j);
                                }
                            }
                        }

                        for (int i = 0; i < govList.size(); i++) {
                            GovItemBean item = govList.get(i);
                            DragItem dragItem = new DragItem(Integer.parseInt(item.getInstitutionId()), item.getInstitutionName(), "1", false);
                            govDrag.add(dragItem);
                        }
                        govColumn.getDragItemManager().addItems(govDrag);
                        if (ListUtils.isListValued(govDrag)) {
                            govColumn.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t, String errMsg) {
                super.onError(t, errMsg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });
    }

}
