package com.nortetec.redhat.apply;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetec.redhat.base.eventbus.SystemEvent;
import com.nortetec.redhat.data.CloudFile;
import com.nortetec.redhat.data.Filter;
import com.nortetec.redhat.data.SelectUser;
import com.nortetec.redhat.listener.FilterCallback;
import com.nortetec.redhat.network.ApiManager;
import com.nortetec.redhat.network.ListDataCallback;
import com.nortetec.redhat.ui.SelectManagerUserActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A form row whose value is typed or chosen. Three kinds:
 * <ul>
 * <li>with a list kind (0 请假类别, 1 用章类型, 2 报销类型, 3 采购类别, 4 采购方式, 5 合同类型): "选择"
 * offers that list, and the typed or chosen text goes to the OnTextChangedListener;</li>
 * <li>with a project id: a contract number, handed to the FileSelectCallback as a CloudFile
 * holding it;</li>
 * <li>from a layout (android:text is the title): a responsible person of the project, chosen in
 * the manager picker (event 30) and handed to the FilterCallback as a Filter (name, user id); with
 * android:tag "hetongjiesuanconfig", one of the project's settlement review configs instead;
 * given a number listener, a typed contract number.</li>
 * </ul>
 */
public class ApplySelectOrEdit extends LinearLayout {

    private static final String[][] OPTIONS = {
            {"事假", "病假", "年假", "调休", "婚假", "产假", "丧假"},
            {"公章", "合同章", "财务章", "法人章"},
            {"差旅费", "交通费", "招待费", "办公费", "其他"},
            {"材料", "设备", "劳务", "服务"},
            {"招标", "询价", "竞争性谈判", "单一来源"},
            {"施工合同", "采购合同", "租赁合同", "劳务合同", "其他"},
    };

    private final TextView titleView;
    private final EditText editView;
    private final TextView selectView;
    private final String title;
    private boolean required;
    private boolean enable = true;
    private int projectId;
    private String userId = "";
    /**
     * Set while this row's picker is open, so the choice made for another row is not taken.
     */
    private boolean selecting;
    /** The row whose picker was opened last; only it takes the choice. */
    private static WeakReference<ApplySelectOrEdit> pickerRow = new WeakReference<>(null);
    private OnTextChangedListener textListener;
    private FileSelectCallback fileCallback;
    private FilterCallback managerListener;

    public ApplySelectOrEdit(Context context, String title, String content, String hint, int selectType,
                             OnTextChangedListener listener) {
        this(context, null, title, content, hint, true);
        final String[] options = selectType >= 0 && selectType < OPTIONS.length ? OPTIONS[selectType] : new String[0];
        selectView.setOnClickListener(v -> {
            if (enable) {
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setItems(options, (dialog, which) -> editView.setText(options[which]))
                        .show();
            }
        });
        this.textListener = listener;
    }

    public ApplySelectOrEdit(Context context, int projectId, String title, String content, String hint,
                             FileSelectCallback callback) {
        this(context, null, title, content, hint, true);
        this.projectId = projectId;
        selectView.setVisibility(GONE);
        this.fileCallback = callback;
    }

    public ApplySelectOrEdit(Context context, AttributeSet attrs) {
        this(context, attrs, ApplyFields.attr(attrs, "text"), "", ApplyFields.attr(attrs, "hint"), false);
        boolean config = "hetongjiesuanconfig".equals(ApplyFields.attr(attrs, "tag"));
        setOnClickListener(v -> {
            if (enable && config) {
                showConfigs(context);
            } else if (enable) {
                selecting = true;
                pickerRow = new WeakReference<>(this);
                Intent intent = new Intent(context, SelectManagerUserActivity.class);
                intent.putExtra("ids", userId);
                intent.putExtra("type", 0);
                intent.putExtra("pid", projectId);
                context.startActivity(intent);
            }
        });
    }

    private ApplySelectOrEdit(Context context, AttributeSet attrs, String title, String content, String hint,
                              boolean editable) {
        super(context, attrs);
        this.title = title;
        ApplyFields.row(this, HORIZONTAL);
        titleView = ApplyFields.text(context, 15, ApplyFields.TEXT_COLOR);
        ApplyFields.showTitle(titleView, title, false);
        editView = new EditText(context);
        editView.setTextSize(15);
        editView.setTextColor(ApplyFields.TEXT_COLOR);
        editView.setHintTextColor(ApplyFields.HINT_COLOR);
        editView.setHint(TextUtils.isEmpty(hint) && !editable ? "请选择" : hint);
        editView.setSingleLine(true);
        editView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        editView.setBackground(null);
        editView.setPadding(ApplyFields.dp(context, 12), 0, 0, 0);
        if (!editable) {
            // chosen only: a tap on the value opens the picker like a tap on the row
            editView.setFocusable(false);
            editView.setOnClickListener(v -> performClick());
        }
        editView.setText(content == null ? "" : content);
        selectView = ApplyFields.text(context, 14, Color.parseColor("#3C7CFC"));
        selectView.setText("选择");
        selectView.setPadding(ApplyFields.dp(context, 12), 0, 0, 0);
        if (!editable) {
            selectView.setVisibility(GONE);
        }
        addView(titleView);
        addView(editView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(selectView);
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textListener != null) {
                    textListener.onTextChanged(s.toString());
                }
                if (fileCallback != null) {
                    CloudFile file = new CloudFile();
                    file.setContractnum(s.toString());
                    fileCallback.onSelected(file);
                }
            }
        });
    }

    /** The project's settlement review configs (android:tag "hetongjiesuanconfig"): the chosen one goes to the FilterCallback. */
    private void showConfigs(Context context) {
        ApiManager.getInstance().getHetongJiesuanConfigList(projectId, new ListDataCallback<Filter>() {
            @Override
            public void onSuccess(List<Filter> configs) {
                if (configs == null || configs.isEmpty()) {
                    return;
                }
                String[] names = new String[configs.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = configs.get(i).getName();
                }
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setItems(names, (dialog, which) -> {
                            setContent(names[which]);
                            if (managerListener != null) {
                                managerListener.onSelected(configs.get(which));
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(SystemEvent event) {
        // 30: a person was picked in the manager picker
        if (event.type == 30 && selecting && pickerRow.get() == this) {
            selecting = false;
            SelectUser user = (SelectUser) event.data;
            userId = user.getUserId();
            setContent(user.getName());
            if (managerListener != null) {
                managerListener.onSelected(new Filter(user.getName(), Integer.parseInt(user.getUserId())));
            }
        }
    }

    public String getContent() {
        return editView.getText().toString();
    }

    public void setContent(String content) {
        editView.setText(content == null ? "" : content);
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        editView.setEnabled(enable);
        selectView.setEnabled(enable);
    }

    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
        ApplyFields.showTitle(titleView, title, required);
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setOnManagerUserChangedListener(FilterCallback listener) {
        this.managerListener = listener;
    }

    /** The contract number row's value, handed on as a CloudFile holding it. */
    public void setOnNumberChangedListener(FileSelectCallback callback) {
        this.fileCallback = callback;
        // the number is typed: no person picker
        setOnClickListener(null);
        editView.setOnClickListener(null);
        editView.setFocusableInTouchMode(true);
        editView.setHint("请输入");
    }
}
