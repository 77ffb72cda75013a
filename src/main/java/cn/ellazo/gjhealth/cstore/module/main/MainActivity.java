package cn.ellazo.gjhealth.cstore.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ellazo.gjhealth.cstore.R;

/**
 * The launcher: the home page and the H5 page, switched by the two-item bottom bar. Each page is
 * created the first time its tab is chosen and kept while the other one shows.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG_HOME = "home";
    private static final String TAG_WEB = "web";
    private TextView tvTabHome;
    private TextView tvTabWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_layout);
        tvTabHome = findViewById(R.id.tv_tab_home);
        tvTabWeb = findViewById(R.id.tv_tab_web);
        tvTabHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(TAG_HOME);
            }
        });
        tvTabWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(TAG_WEB);
            }
        });
        showPage(TAG_HOME);
    }

    private void showPage(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        String otherTag = TAG_HOME.equals(tag) ? TAG_WEB : TAG_HOME;
        Fragment other = manager.findFragmentByTag(otherTag);
        if (other != null) {
            transaction.hide(other);
        }
        Fragment page = manager.findFragmentByTag(tag);
        if (page == null) {
            page = TAG_HOME.equals(tag) ? new HomeFragment() : new MainWebFragment();
            transaction.add(R.id.fl_main_content, page, tag);
        } else {
            transaction.show(page);
        }
        transaction.commit();
        tvTabHome.setTextColor(TAG_HOME.equals(tag) ? 0xFFE60036 : 0xFF666666);
        tvTabWeb.setTextColor(TAG_WEB.equals(tag) ? 0xFFE60036 : 0xFF666666);
    }

    /**
     * The H5 page opens routes, the picture picker and the scanner from this activity; their
     * results go on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment web = getSupportFragmentManager().findFragmentByTag(TAG_WEB);
        if (web != null) {
            web.onActivityResult(requestCode, resultCode, data);
        }
    }
}
