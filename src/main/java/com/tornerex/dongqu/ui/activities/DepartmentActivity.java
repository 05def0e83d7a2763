/*
 * Shows the departments fetched from the server as a single-choice list and hands the tapped one
 * back to the caller. onCreate wires the tap handler and starts the request. showBranches then
 * fills the shared branches list and the adapter in the same order. Because of that order, a
 * tapped position indexes straight into branches.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.Branch;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the departments a report can be addressed to, the one of "branchId" checked; a tap returns
 * the chosen "branchId" and "branchName".
 */
public class DepartmentActivity extends BaseActivity {

    private ListView listView;
    /**
     * Filled only by showBranches and read by the tap handler, so a tap's position maps onto this
     * list's index.
     */
    private final List<Branch> branches = new ArrayList<>();

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_department);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).setBackVisible(true).setLogo(false).useAndSetTxTitle("选择部门");
        listView = (ListView) findViewById(R.id.department_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Reads the id and name by position from branches, which works because the
                // adapter's names were built from this list in the same order.
                data.putExtra("branchId", branches.get(position).getBranchId());
                data.putExtra("branchName", branches.get(position).getBranchName());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        NetUtils.getNetAdapter().getBranchList(getOwnerName(), new HashMap<String, Object>(), new AbsListNetCallback<Branch>(Branch.class) {
            @Override
            public void onSuc(List<Branch> list) {
                showBranches(list);
            }

            @Override
            public void onError(Throwable ex, String msg) {
                // On failure the list stays empty, so no item can be picked and nothing is
                // returned.
                toast(R.string.loading_no_data);
            }
        });
    }

    private void showBranches(List<Branch> list) {
        // Cleared first so a second response replaces the old rows instead of adding to them; a
        // null list leaves it empty.
        branches.clear();
        if (list != null) {
            branches.addAll(list);
        }
        List<String> names = new ArrayList<>();
        int checked = -1;
        // The caller's current department, defaulting to 0 when no "branchId" extra was given.
        int current = getIntent().getIntExtra("branchId", 0);
        for (int i = 0; i < branches.size(); i++) {
            names.add(branches.get(i).getBranchName());
            // When several ids match, the last one wins; e.g. current 7 against ids [3, 7, 9]
            // gives checked = 1.
            if (branches.get(i).getBranchId() == current) {
                checked = i;
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // checked stays -1 when nothing matched, and then no row is marked.
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
        }
    }
}
