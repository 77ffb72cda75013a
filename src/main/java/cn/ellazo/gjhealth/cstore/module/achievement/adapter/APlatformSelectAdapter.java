/*
 * Lists organisations for selection in a RecyclerView. Name colour, checkbox icon, checkbox
 * visibility and drill-down arrow each come from one of the item's flags. A tap on an item's check
 * area goes to the listener set with setOnItemImageClick, along with the row position.
 * getPositionForSection maps an index letter to the first row whose letters start with it.
 */
package cn.ellazo.gjhealth.cstore.module.achievement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchBean;

import com.gjhealth.library.adapter.base.BaseQuickAdapter;
import com.gjhealth.library.adapter.base.BaseViewHolder;
import com.gjhealth.library.utils.ArrayUtils;

public class APlatformSelectAdapter extends BaseQuickAdapter<AchBean.OrgListBean, BaseViewHolder> {

    /**
     * Colours resolved once in the constructor, so binding a row does no resource lookups.
     */
    private final int color_333333;
    private final int color_E60036;
    /**
     * Stored but not read by any code in this class.
     */
    private final int mFrom;


    public APlatformSelectAdapter(Context context, int from) {
        super(R.layout.item_list_platform_achieve_select);
        color_333333 = context.getResources().getColor(R.color.color_333333);
        color_E60036 = context.getResources().getColor(R.color.color_E60036);
        mFrom = from;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // An empty list gives -1, the same result as finding no match.
        if (ArrayUtils.isEmpty(mData)) return -1;
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            // Compares the uppercased first character with section as a char code. For example,
            // letters "bj" give 'B', which is 66, so section 66 matches that row. The scan returns
            // the first match.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, AchBean.OrgListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_select = helper.getView(R.id.image_select);
        View layout_check = helper.getView(R.id.layout_check);
        ImageView image_arrow = helper.getView(R.id.iv_arrow);

        tv_name.setText(item.orgName);
        // The name turns red when the item is either selected or fully selected. Otherwise it
        // stays dark grey.
        if (!item.selected && !item.allSelect) {
            tv_name.setTextColor(color_333333);
        } else {
            tv_name.setTextColor(color_E60036);
        }


        // INVISIBLE keeps the icon's space, so names line up whether or not a row can be selected.
        iv_select.setVisibility(item.selectAble ? View.VISIBLE : View.INVISIBLE);

        if (item.allSelect) {
            iv_select.setImageResource(R.drawable.ic_ach_select_press);
        } else {
            iv_select.setImageResource(R.drawable.ic_ach_select_normal);
        }

        layout_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at tap time, so the index reflects any moves made
                // after the row was bound.
                onItemImageClick.onImageClick(APlatformSelectAdapter.this, v, helper.getAdapterPosition());
            }
        });

        if (item.drillDown) {
            image_arrow.setVisibility(View.VISIBLE);
        } else {
            image_arrow.setVisibility(View.GONE);
        }

    }

    public interface OnItemImageClick {

        void onImageClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Public and also settable through setOnItemImageClick. The check-area taps call whatever
     * listener is held here.
     */
    public OnItemImageClick onItemImageClick;

    public void setOnItemImageClick(OnItemImageClick onItemImageClick) {
        this.onItemImageClick = onItemImageClick;
    }

}
