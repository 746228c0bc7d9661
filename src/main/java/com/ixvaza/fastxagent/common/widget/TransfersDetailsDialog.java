/*
 * Filter dialog for transfer details, with rows for binding state and activation state that each
 * open a small one-level picker. selectState records which row opened the shared openDialog
 * picker, so its callback writes to the right text view. On confirm, the displayed labels are
 * mapped to codes and sent to TransfersDetailsListener with type "4", so the listener must be set
 * before confirm is tapped. On creation it also loads POS manufacturers and models through
 * CommonApi.getPosModel into posDatas and a two-level option picker, and keeps the chosen model
 * name in machineNum.
 */
package com.ixvaza.fastxagent.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.common.api.CommonApi;
import com.ixvaza.fastxagent.common.bean.PosFirm;
import com.ixvaza.fastxagent.common.bean.PosModel;
import com.ixvaza.fastxagent.common.view.DevicesInfoIView;
import com.ixvaza.fastxagent.component.util.VerifyUtils;
import com.ixvaza.fastxagent.uikit.widget.OptionPickerDialog;
import com.ixvaza.fastxagent.uikit.widget.bean.ClassA;

import java.util.ArrayList;
import java.util.List;

/**
 * 划拨详情的筛选条件
 */
public class TransfersDetailsDialog extends Dialog {
    private RelativeLayout terminal_vendor_layout;//终端厂商
    private RelativeLayout terminal_state_rl;//终端状态
    private TextView terminal_state_tv;//终端状态
    private RelativeLayout activation_rl;//激活状态
    private TextView activation_tv;//激活状态

    private RelativeLayout terminal_type_layout;//终端型号
    private Button reset_button, confirm_button;
    private Activity mContext;
    private TransfersDetailsListener screenListener;//查询条件选择完毕监听
    /**
     * Last manufacturer list returned by CommonApi; getFirmNum and getModelNum search it by
     * display name.
     */
    private List<PosFirm> posDatas = new ArrayList<>();

    private OptionPickerDialog optionPickerDialog;
    /**
     * Parallel with options2Items: entry i of options2Items holds the model names of manufacturer
     * i here.
     */
    private List<ClassA> options1Items=new ArrayList<>();
    private List<List<String>> options2Items=new ArrayList<>();
    /**
     * Shared option list for openDialog, cleared and refilled on each state-row click.
     */
    private ArrayList<String> agentList = new ArrayList<>();
    private ArrayList<String> agentNumList = new ArrayList<>();
    private String machineNum;//机具型号

    /**
     * 0 until a state row is clicked; the openDialog callback updates a field only for 2 or 3.
     */
    private int selectState = 0;//2终端状态 3激活状态

    public TransfersDetailsDialog(Activity context) {
        // Only stores the activity; views and listeners are set up in onCreate once the content
        // view exists.
        super(context, R.style.MyDialog);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_transfers_details);
        setCancelable(true);
        // initView must run first because initData's callback and initListener use
        // optionPickerDialog and the views it creates.
        initView();
        initData();
        initListener();

    }

    private void initData() {
        CommonApi.getPosModel(mContext, new DevicesInfoIView() {
            @Override
            public void onDevicesInfo(List<PosFirm> posDatas) {
                // Replaces the cached list with the latest response before the picker lists are
                // built from it.
                TransfersDetailsDialog.this.posDatas.clear();
                TransfersDetailsDialog.this.posDatas.addAll(posDatas);
                for (int i = 0; i < posDatas.size(); i++) {
                    ClassA a1 =new ClassA();
                    a1.setName(posDatas.get(i).getManuName());
                    List<ClassA.ClassB> classBList = new ArrayList<>();
                    List<String> strListA = new ArrayList<>();
                    for (int j = 0; j < posDatas.get(i).getList().size(); j++) {
                        // Each model becomes a second-level entry with a null third level; the
                        // model name also goes into the parallel string list.
                        classBList.add(new ClassA.ClassB(posDatas.get(i).getList().get(j).getModel(),null));
                        strListA.add( posDatas.get(i).getList().get(j).getModel());
                    }
                    a1.setDatas(classBList);
                    options1Items.add(a1);
                    options2Items.add(strListA);
                }
                // Hands both levels to the picker once the response has been converted.
                optionPickerDialog.setPicker(options1Items,options2Items);
            }
        });
    }

    private void initView() {
        terminal_vendor_layout = findViewById(R.id.dialog_transfers_details_vendor_layout);
        terminal_state_rl = findViewById(R.id.dialog_transfers_details_terminal_state_rl);
        terminal_state_tv = findViewById(R.id.dialog_transfers_details_terminal_state_tv);
        activation_rl = findViewById(R.id.dialog_transfers_details_activation_rl);
        activation_tv = findViewById(R.id.dialog_transfers_details_activation_tv);

        reset_button = (Button) findViewById(R.id.id_dialog_transfers_details_reset_button);
        confirm_button = (Button) findViewById(R.id.id_dialog_transfers_details_confirm_button);
        // Created here so initData's callback and initListener use the same instance.
        optionPickerDialog = new OptionPickerDialog(mContext,"选择");
    }

    private void initListener() {
        optionPickerDialog.setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
            @Override
            public void onTimeSelect(String t1,String t2,String t3) {
                // Keeps only the second-level pick, the model name.
                machineNum = t2;


            }
        });

        //终端状态
        terminal_state_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before opening so the shared picker callback writes to the terminal state
                // text.
                selectState = 2;
                agentList.clear();
                agentList.add("绑定");
                agentList.add("未绑定");
                openDialog(agentList);
            }
        });
        //激活状态
        activation_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectState = 3;
                agentList.clear();
                agentList.add("激活");
                agentList.add("未激活");
                openDialog(agentList);
            }
        });
        //重置
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets only the two state labels to 全部, which confirm maps to null.
                terminal_state_tv.setText("全部");
                activation_tv.setText("全部");

            }
        });
        //确定
        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bindState = null;//终端状态
                String activeState = null;//激活状态
                // Label to code: 绑定 gives 1 and 未绑定 gives 0; 激活 gives 1 and 未激活 gives 2; 全部 or any
                // other text leaves null.
                if (!"全部".equals(terminal_state_tv.getText().toString())) {
                    if ("绑定".equals(terminal_state_tv.getText().toString())) {
                        bindState = "1";
                    } else if ("未绑定".equals(terminal_state_tv.getText().toString())) {
                        bindState = "0";
                    }
                }
                if (!"全部".equals(activation_tv.getText().toString())) {
                    if ("激活".equals(activation_tv.getText().toString())) {
                        activeState = "1";
                    } else if ("未激活".equals(activation_tv.getText().toString())) {
                        activeState = "2";
                    }
                }

                // model and id are passed as null here.
                screenListener.onConfirmSelect("4", null, null, bindState, activeState);
                dismiss();
            }
        });
    }

    public TransfersDetailsDialog setScreenListener(TransfersDetailsListener screenListener) {
        this.screenListener = screenListener;
        return this;
    }

    @Override
    public void show() {
        // The layout is changed after super.show(), once the window is displayed: centred, full
        // width, content height, and the decor view's padding cleared so MATCH_PARENT spans the
        // screen.
        super.show();
        //解决dialog宽度的方法
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    /**
     * 点击事件回调接口
     */
    public interface TransfersDetailsListener {
        /**
         * @param bindState  终端状态 1绑定 0未绑定
         * @param activation 激活状态 1激活 2未激活
         */
        void onConfirmSelect(String type, String model, String id, String bindState, String activation);
    }
    /**
     * Builds a new one-level picker from the labels on each call; a null or empty list opens
     * nothing.
     */
    private void openDialog(ArrayList<String> list) {

        if (list==null||list.size()==0){
            return;
        }
        List<ClassA> options1ItemsA = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            options1ItemsA.add(new ClassA(list.get(i)));
        }

        new OptionPickerDialog(mContext,true).setPicker(options1ItemsA)
                .setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
                    @Override
                    public void onTimeSelect(String t1, String t2, String t3) {
                        // selectState picks the target text view; any value other than 2 or 3
                        // drops the choice.
                        if (selectState == 2) {//终端状态
                            terminal_state_tv.setText(t1);
                        } else if (selectState == 3) {//激活状态
                            activation_tv.setText(t1);
                        }
                    }
                }).show();
    }

    /**
     * Returns the manufacturer number for a display name, or "" when VerifyUtils reports the cache
     * null or empty, the name is 全部, or no name matches.
     */
    private String getFirmNum(String numName){
        String numId = "";
        if(VerifyUtils.isNullOrEmpty(posDatas) || "全部".equals(numName)){
            return numId;
        }
        for (PosFirm posFirm : posDatas) {
            if(numName.equals(posFirm.getManuName())){
                numId = posFirm.getManuNum();
                break;
            }
        }
        return numId;
    }

    /**
     * Scans every manufacturer's models and returns the id of the first model whose name matches,
     * or "" under the same conditions as getFirmNum.
     */
    private String getModelNum(String modelName){
        String modelId = "";
        if(VerifyUtils.isNullOrEmpty(posDatas) || "全部".equals(modelName)){
            return modelId;
        }
        for (PosFirm posFirm : posDatas) {
            List<PosModel> list = posFirm.getList();
            for (PosModel posModel : list) {
                if(modelName.equals(posModel.getModel())){
                    return posModel.getId();
                }
            }
        }
        return modelId;
    }


}
