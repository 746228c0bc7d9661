/*
 * A base screen that places each subclass's layout in a shared frame with a title bar. onCreate
 * inflates activity_base, finds the title-bar views, inflates layoutID() into the content
 * container and then calls the three abstract hooks. Because the title views are assigned before
 * the hooks run, the hooks may call the title setters; before onCreate those setters have no views
 * to work on. The other members are shared helpers: short toasts, a camera and storage permission
 * check, and shortcuts that start activities with or without a result.
 */
package com.ixvaza.fastxagent.component.common.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvaza.fastxagent.R;

/**
 * Screen with its own title bar (centre title, left back image, right text or image, split line)
 * above the content from layoutID(). onCreate runs initView, initData, initListener in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Request code sent with the permission request. The answer comes back in
     * onRequestPermissionsResult under this code.
     */
    private static final int REQUEST_AUTH_PERMISSION = 0x100;

    private View mTitleLayout;
    private TextView mCenterTitle;
    private ImageView mLeftImage;
    private View mRightLayout;
    private TextView mRightText;
    private ImageView mRightImage;
    private View mSplitLine;

    public abstract int layoutID();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mTitleLayout = findViewById(R.id.id_activity_base_title_layout);
        mCenterTitle = findViewById(R.id.id_activity_base_title_center_text);
        mLeftImage = findViewById(R.id.id_activity_base_title_left_icon);
        mRightLayout = findViewById(R.id.id_activity_base_title_right_layout);
        mRightText = findViewById(R.id.id_activity_base_title_right_text);
        mRightImage = findViewById(R.id.id_activity_base_title_right_icon);
        mSplitLine = findViewById(R.id.id_activity_base_title_split_line);
        // With attachToRoot true, the subclass layout is added straight into the content
        // container, and its root's layout params are built for that container.
        LayoutInflater.from(this).inflate(layoutID(), (ViewGroup) findViewById(R.id.id_activity_base_content), true);
        // By default the left image closes the screen.
        mLeftImage.setOnClickListener(v -> finish());
        // Checked before the hooks run, so a subclass that returns false has its title bar hidden
        // before its own setup starts.
        if (!isShowStatusBar()) hideStatusBar();
        // The content is inflated before these run, so the hooks can already find the subclass's
        // views.
        initView();
        initData();
        initListener();
    }

    public void setCenterTitle(int resId) {
        mCenterTitle.setText(resId);
    }

    public void setCenterTitle(String title) {
        mCenterTitle.setText(title);
    }

    public void setCenterTitleColor(int colorRes) {
        // Takes a color resource id, resolved through ContextCompat, not a color value.
        mCenterTitle.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    public void setTitleViewColor(int colorRes) {
        mTitleLayout.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    public void setTitleSplitLine(boolean show) {
        mSplitLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** False hides the title bar. */
    public boolean isShowStatusBar() {
        return true;
    }

    /** Hides the title bar, for screens that draw their own. */
    public void hideStatusBar() {
        mTitleLayout.setVisibility(View.GONE);
        mSplitLine.setVisibility(View.GONE);
    }

    public void setLeftImageView(int resId) {
        mLeftImage.setImageResource(resId);
        mLeftImage.setVisibility(View.VISIBLE);
    }

    public void setRightTextView(int resId) {
        // Resolves the string resource and uses the String overload, so both overloads share the
        // visibility rule.
        setRightTextView(getString(resId));
    }

    public void setRightTextView(String text) {
        mRightText.setText(text);
        // A null text hides the right label. An empty string keeps it visible but blank.
        mRightText.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void setRightTextColor(int colorRes) {
        mRightText.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    public void setRightImageView(int resId) {
        // Setting an image also makes it visible; nothing in this class hides it again.
        mRightImage.setImageResource(resId);
        mRightImage.setVisibility(View.VISIBLE);
    }

    /** The click arrives with the view id id_activity_base_title_right_layout. */
    public void setBtnRightListener(View.OnClickListener listener) {
        // The listener sits on the whole right area, so a tap on its text or its image both reach
        // it.
        mRightLayout.setOnClickListener(listener);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /** True when camera and storage may be used; otherwise asks for them and returns false. */
    public boolean requestAuthPermission() {
        // Both permissions are requested together when either is missing. The method returns false
        // at once instead of waiting for the user's answer, so callers must try again after the
        // result arrives.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_AUTH_PERMISSION);
                return false;
            }
        }
        return true;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        // putExtras copies the bundle's entries into the intent's extras.
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    public void openActivity(Class<?> cls, int requestCode) {
        // The result comes back in onActivityResult with this requestCode.
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void openActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
