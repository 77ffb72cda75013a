package cn.ellazo.gjhealth.cstore;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Routes of pages outside this program (React Native, address picker, scanner, tasks, chronic
 * disease): registered in tests only, so the navigations to them can be observed.
 */
public class OutsidePages {
    @Route(path = "/react/index")
    public static class ReactIndex extends Activity {
    }

    @Route(path = "/member/address")
    public static class MemberAddress extends Activity {
    }

    @Route(path = "/scan/qrcode")
    public static class ScanQrcode extends Activity {
    }

    @Route(path = "/task/list")
    public static class TaskList extends Activity {
    }

    @Route(path = "/chronic/diseaseEdit")
    public static class DiseaseEdit extends Activity {
    }

    @Route(path = "/chronic/signInput")
    public static class SignInput extends Activity {
    }

    @Route(path = "/chronic/recordDetail")
    public static class RecordDetail extends Activity {
    }
}
