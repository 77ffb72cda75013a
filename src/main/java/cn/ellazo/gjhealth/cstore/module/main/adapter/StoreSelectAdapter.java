/*
 * Binds each store to a row showing its name, colored by its select flag, and finds where the
 * stores of one index letter begin so a letter bar can scroll there.
 */
package cn.ellazo.gjhealth.cstore.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.module.main.bean.StoreInfoRes;

import com.gjhealth.library.adapter.base.BaseQuickAdapter;
import com.gjhealth.library.adapter.base.BaseViewHolder;
import com.gjhealth.library.utils.ArrayUtils;

/**
 * List rows for choosing a store, in letter sections. The selected row's name is drawn in the
 * highlight color.
 */
public class StoreSelectAdapter extends BaseQuickAdapter<StoreInfoRes.StoreInfoBean, BaseViewHolder> {

    private final int color_E60036;
    private final int color_333333;

    public StoreSelectAdapter(Context context) {
        super(R.layout.item_list_store_select);
        // Both colors are resolved once here, so binding a row only picks one of two ints.
        color_333333 = context.getResources().getColor(R.color.color_333333);
        color_E60036 = context.getResources().getColor(R.color.color_E60036);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置, -1 when no store has it.
     */
    public int getPositionForSection(int section) {
        if (ArrayUtils.isEmpty(mData)) {
            return -1;
        }
        // Returns the first match from the top; once the list is sorted by letters, as
        // StoreInfoRes.refreshData does, that is the start of the letter's block.
        for (int i = 0; i < mData.size(); i++) {
            String sortStr = mData.get(i).getLetters();
            // Only the first upper-cased char is compared with section as a char code: section 66
            // ('B') matches letters "B". Rows with null or empty letters are skipped.
            if (!TextUtils.isEmpty(sortStr) && sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfoRes.StoreInfoBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getStoreName());
        tvName.setTextColor(item.isSelect() ? color_E60036 : color_333333);
    }
}
