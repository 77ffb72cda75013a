/*
 * Renders each business as a list row showing its name. The name is coloured E60036 when its
 * select flag is set and 333333 otherwise.
 */
package cn.ellazo.gjhealth.cstore.module.main.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.module.main.bean.BizInfoRes;

import com.gjhealth.library.adapter.base.BaseQuickAdapter;
import com.gjhealth.library.adapter.base.BaseViewHolder;

public class BizSelectAdapter extends BaseQuickAdapter<BizInfoRes.BizInfoBean, BaseViewHolder> {

    private final int color_E60036;
    private final int color_333333;

    /**
     * Both colours are resolved once here, so convert does no resource lookup per row.
     */
    public BizSelectAdapter(Context context) {
        super(R.layout.item_list_store_select);
        color_333333 = context.getResources().getColor(R.color.color_333333);
        color_E60036 = context.getResources().getColor(R.color.color_E60036);
    }

    @Override
    protected void convert(BaseViewHolder helper, BizInfoRes.BizInfoBean item) {

        TextView tvName = helper.getView(R.id.tv_name);
        // getName returns the business name.
        tvName.setText(item.getName());
        tvName.setTextColor(item.isSelect() ? color_E60036 : color_333333);
    }

}
