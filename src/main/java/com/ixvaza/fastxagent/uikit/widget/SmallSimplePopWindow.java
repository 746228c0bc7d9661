/*
 * Compact drop-down popup that lists strings in a vertical RecyclerView and is placed just below
 * an anchor view. Data goes from setData into the inner adapter. Tapping a row dismisses the popup
 * and then passes the row index to the caller's ItemClickListener. Each showPopWindow overload
 * sizes the window from the current list size, at 37 dp per row plus 10 dp, before showing it, so
 * setData should be called first. The overloads differ in gravity, in an optional four-row height
 * cap and in caller-given offsets.
 */
package com.ixvaza.fastxagent.uikit.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvaza.fastxagent.uikit.R;
import com.ixvaza.fastxagent.uikit.util.ViewUtils;

import java.util.ArrayList;

public class SmallSimplePopWindow extends PopupWindow
{
    private Context mContext ;
    private RecyclerView recyclerView ;
    private ItemClickListener mItemClickListener ;
    /**
     * Starts empty, so showing before setData gives a window only 10 dp tall; setData replaces it
     * with the caller's list object, which is also handed to the adapter.
     */
    private ArrayList<String> mDataLists = new ArrayList<>() ;
    private ListAdater mListAdater ;

    public SmallSimplePopWindow(Context mContext)
    {
        super() ;
        this.mContext = mContext ;
        initView(mContext);
    }

    /**
     * 初始化视图
     * @param mContext
     */
    private void initView(Context mContext)
    {
        View view = View.inflate(mContext , R.layout.popwindow_layout , null) ;
        setContentView(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        // A fully transparent colour, 0, is used as the background, so only the inflated content
        // is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true consumes ACTION_OUTSIDE events; every other event returns false and is
        // handled normally.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    return true;
                }
                return false;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) ;
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mListAdater = new ListAdater(mContext) ;
        recyclerView.setAdapter(mListAdater);
        // The popup is dismissed before the callback runs, so the listener sees it already closed.
        mListAdater.setOnItemClickListener(position -> {
            dismiss();
            if (mItemClickListener != null){
                mItemClickListener.onItemClick(position);
            }
        });

    }

    public void setOnItemClickListener(ItemClickListener itemClickListener)
    {
        this.mItemClickListener = itemClickListener ;
    }

    /**
     * The adapter is notified immediately, so rows refresh even while the popup is showing.
     */
    public void setData(ArrayList<String> data)
    {
        this.mDataLists = data ;
        mListAdater.setData(mDataLists);
    }

    /**
     * Example with 3 items: height is dip2px(111) + dip2px(10) and width is 87 dp. With TOP|RIGHT
     * gravity, x is 12 dp in from the right edge, and y is the anchor's top in window coordinates
     * plus its height plus 2 dp.
     */
    public void showPopWindow(View view)
    {
        //更改POPWIndow宽高
        int height = ViewUtils.dip2px(mContext, mDataLists.size() * 37) + ViewUtils.dip2px(mContext, 10);
        int width = ViewUtils.dip2px(mContext , 87) ;
        int marginTop = ViewUtils.dip2px(mContext, 2);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        setWidth(width);
        setHeight(height);
        // update() pushes the new width and height to the popup if it is already on screen.
        update();
        int x = ViewUtils.dip2px(mContext, 12);

        int y = location[1] + view.getHeight() + marginTop;
        this.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, x, y);
    }

    /**
     * With isScroll and more than four items, the height is capped at 148 dp, four 37 dp rows, and
     * the remaining rows scroll inside the RecyclerView. For example, 6 items give 148 dp instead
     * of 222 dp. With four or fewer items the result matches the uncapped case.
     */
    public void showPopWindow(View view , boolean isScroll)
    {
        //更改POPWIndow宽高
        int vHeight = 0;
        if (isScroll){
            if (mDataLists.size() > 4){
                vHeight = 148;
            }else{
                vHeight = mDataLists.size() * 37;
            }
        }else {
            vHeight = mDataLists.size() * 37;
        }

        int height = ViewUtils.dip2px(mContext, vHeight) + ViewUtils.dip2px(mContext, 10);
        int width = ViewUtils.dip2px(mContext , 87) ;
        int marginTop = ViewUtils.dip2px(mContext, 2);
        int[] location = new int[2] ;
        view.getLocationInWindow(location) ;
        setWidth(width);
        setHeight(height);
        update();
        int x = ViewUtils.dip2px(mContext, 12);
        int y = location[1] + view.getHeight() + marginTop;
        this.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, x, y);
    }

    /**
     * Same sizing as the first overload, but the caller picks the gravity; the 12 dp x offset is
     * measured from whichever edge that gravity selects.
     */
    public void showPopWindow(View view , int gravity)
    {
        //更改POPWIndow宽高
        int height = ViewUtils.dip2px(mContext, mDataLists.size() * 37) + ViewUtils.dip2px(mContext, 10);
        int width = ViewUtils.dip2px(mContext , 87) ;
        int marginTop = ViewUtils.dip2px(mContext, 2);
        int[] location = new int[2] ;
        view.getLocationInWindow(location) ;
        setWidth(width);
        setHeight(height);
        update();
        int x = ViewUtils.dip2px(mContext, 12);
        int y = location[1] + view.getHeight() + marginTop;
        this.showAtLocation(view, gravity, x, y);
    }
    /**
     * Combines a caller-chosen gravity with the same four-row, 148 dp height cap used when
     * isScroll is true.
     */
    public void showPopWindow(View view , int gravity, boolean isScroll)
    {
        //更改POPWIndow宽高
        int vHeight = 0;
        if (isScroll){
            if (mDataLists.size() > 4){
                vHeight = 148;
            }else{
                vHeight = mDataLists.size() * 37;
            }
        }else {
            vHeight = mDataLists.size() * 37;
        }
        int height = ViewUtils.dip2px(mContext, vHeight) + ViewUtils.dip2px(mContext, 10);
        int width = ViewUtils.dip2px(mContext , 87) ;
        int marginTop = ViewUtils.dip2px(mContext, 2);
        int[] location = new int[2] ;
        view.getLocationInWindow(location) ;
        setWidth(width);
        setHeight(height);
        update();
        int x = ViewUtils.dip2px(mContext, 12);
        int y = location[1] + view.getHeight() + marginTop;
        this.showAtLocation(view, gravity, x, y);
    }

    /**
     * marginLeft and marginTop are in dp and converted here. For example, marginTop 5 puts y at
     * the anchor's top plus its height plus dip2px(5). The x offset is measured from the edge
     * chosen by gravity, so it counts from the left only when gravity includes LEFT.
     */
    public void showPopWindow(View view , int gravity , int marginLeft , int marginTop)
    {
        //更改POPWIndow宽高
        int height = ViewUtils.dip2px(mContext, mDataLists.size() * 37) + ViewUtils.dip2px(mContext, 10);
        int width = ViewUtils.dip2px(mContext , 87) ;
        int[] location = new int[2] ;
        view.getLocationInWindow(location) ;
        setWidth(width);
        setHeight(height);
        update();
        int x = ViewUtils.dip2px(mContext, marginLeft);
        int y = location[1] + view.getHeight() + ViewUtils.dip2px(mContext, marginTop);
        this.showAtLocation(view, gravity, x, y);
    }


    /**
     * Binds each string to a row and reports taps through its own OnItemClickListener, which the
     * popup turns into its public ItemClickListener callback.
     */
    private static class ListAdater extends RecyclerView.Adapter<ListAdater.ViewHolder>
    {

        private Context mContext;
        private ArrayList<String> dataList = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;

        public ListAdater(Context mContext)
        {
            this.mContext = mContext ;
        }

        public void setData(ArrayList<String> dataList)
        {
            this.dataList = dataList ;
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnItemClickListener listener)
        {
            this.mOnItemClickListener = listener ;
        }

        @Override
        public ListAdater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new ViewHolder(View.inflate(mContext , R.layout.popwindow_adapter_list_item , null));
        }

        @Override
        public void onBindViewHolder(ListAdater.ViewHolder holder, final int position)
        {
            String content = dataList.get(position) ;
            holder.tvContent.setText(content);

            // holder.itemView here is the ViewHolder's own ll_item_view field, which hides the
            // base class's itemView, so the click target is that inner LinearLayout.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.itemClickListener(position);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            return dataList.size();
        }

        public String getItem(int position) {
            return dataList.get(position);
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {
            private TextView tvContent ;
            /**
             * Shares its name with RecyclerView.ViewHolder.itemView and hides it inside this
             * class.
             */
            private LinearLayout itemView ;

            public ViewHolder(View itemView)
            {
                super(itemView);
                tvContent = itemView.findViewById(R.id.tv_content) ;
                this.itemView = itemView.findViewById(R.id.ll_item_view);
            }
        }

        public interface OnItemClickListener
        {
            void itemClickListener(int pos);
        }
    }

    public interface  ItemClickListener
    {
        void onItemClick(int postion) ;
    }

    /**
     * Delegates to the adapter's list, so an index outside the list throws ArrayList's
     * IndexOutOfBoundsException.
     */
    public String getItem(int position) {
        return mListAdater.getItem(position);
    }
}
