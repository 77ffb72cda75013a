/*
 * Starts from a list of people already picked, loads the full address book with an empty keyword,
 * and checks each loaded row whose userId matches a picked person. The ListView keeps the check
 * state by position. The OK button shows how many rows are checked and, when pressed, turns the
 * checked positions back into beans for PersonSelectManager. The result bundle is null, so callers
 * read the choice from the manager.
 */
package cn.ellazo.gjhealth.cstore.module.addressbook;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.base.BasePresenter;
import cn.ellazo.gjhealth.cstore.base.BaseSwipeBackActivity;
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.module.addressbook.model.AddressBookBean;
import cn.ellazo.gjhealth.cstore.module.addressbook.model.PersonSelectJSParam;
import cn.ellazo.gjhealth.cstore.module.addressbook.util.PersonSelectManager;

import com.gjhealth.library.http.GHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks people from the address book. The people already picked (the page's PersonSelectJSParam,
 * else PersonSelectManager's) start checked; OK leaves the checked people in PersonSelectManager
 * and returns RESULT_OK.
 */
public class PersonHomeTransActivity extends BaseSwipeBackActivity<BasePresenter> {
    private ListView lvPerson;
    private TextView tvEmpty;
    private Button btnOk;
    private ArrayAdapter<AddressBookBean> mAdapter;
    /**
     * Only read for matching; stays empty when neither source gives a list.
     */
    private List<AddressBookBean> mPicked = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_select;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        PersonSelectJSParam param = (PersonSelectJSParam) bundle.getSerializable(PersonSelectJSParam.TAG);
        // A param whose user list is null means nobody starts checked; the manager is consulted
        // only when no param came at all.
        List<AddressBookBean> picked = param != null ? param.getUserList() : PersonSelectManager.getInstance().getSelectPerson();
        if (picked != null) {
            mPicked = picked;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lvPerson = findViewById(R.id.lv_person);
        tvEmpty = findViewById(R.id.tv_person_empty);
        btnOk = findViewById(R.id.btn_person_ok);
        mAdapter = new ArrayAdapter<AddressBookBean>(this, android.R.layout.simple_list_item_multiple_choice) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                AddressBookBean bean = getItem(position);
                // The label is the name alone, or the name with the store in full-width brackets:
                // userName X and storeName Y show as X（Y）.
                view.setText(TextUtils.isEmpty(bean.storeName) ? bean.userName : bean.userName + "（" + bean.storeName + "）");
                return view;
            }
        };
        // Check state lives in the ListView by position, not in the beans.
        lvPerson.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvPerson.setAdapter(mAdapter);
        lvPerson.setEmptyView(tvEmpty);
        // In multiple choice mode the ListView has already toggled the row when this runs, so the
        // count is current.
        lvPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updateOkText();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonSelectManager.getInstance().setSelectPerson(getChecked());
                gBackForResult(Activity.RESULT_OK, null);
            }
        });
        // Shows a count of 0 until the list loads.
        updateOkText();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        GHttp.get("/digitalstore/api/addressBook/getUserList")
                .tag(this)
                .params("keyword", "")
                .mock(false)
                .execute(new GJNewCallback<List<AddressBookBean>>(this) {
                    @Override
                    public void onGSuccess(GResponse<List<AddressBookBean>> resp) {
                        // A refused reply only shows its message and the list stays empty;
                        // pressing OK then stores an empty list.
                        if (!resp.isOk()) {
                            showToast(resp.msg);
                            return;
                        }
                        // A null list is treated as empty, which makes the ListView show tvEmpty.
                        setPeople(resp.data == null ? new ArrayList<AddressBookBean>() : resp.data);
                    }

                    @Override
                    protected void onGError(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void setPeople(List<AddressBookBean> people) {
        mAdapter.clear();
        mAdapter.addAll(people);
        // Adapter positions match the indexes in people because the adapter was just cleared and
        // refilled in this order, so each row's check is set from the picked list.
        for (int i = 0; i < people.size(); i++) {
            lvPerson.setItemChecked(i, isPicked(people.get(i)));
        }
        updateOkText();
    }

    private boolean isPicked(AddressBookBean bean) {
        for (AddressBookBean picked : mPicked) {
            // Matches on userId with TextUtils.equals, so two null ids also match; null entries in
            // the picked list are skipped.
            if (picked != null && TextUtils.equals(picked.userId, bean.userId)) {
                return true;
            }
        }
        return false;
    }

    private ArrayList<AddressBookBean> getChecked() {
        ArrayList<AddressBookBean> checked = new ArrayList<>();
        SparseBooleanArray states = lvPerson.getCheckedItemPositions();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // getCheckedItemPositions can return null, hence the guard; positions that were never
            // checked read as false.
            if (states != null && states.get(i)) {
                checked.add(mAdapter.getItem(i));
            }
        }
        return checked;
    }

    private void updateOkText() {
        // Three checked rows, for example, give the confirm text followed by "(3)".
        btnOk.setText(getString(R.string.string_txt_confirm) + "(" + lvPerson.getCheckedItemCount() + ")");
    }
}
