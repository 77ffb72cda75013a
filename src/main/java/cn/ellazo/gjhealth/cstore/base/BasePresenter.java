package cn.ellazo.gjhealth.cstore.base;

/**
 * Holds the view a presenter reports to; the view is null once detached.
 */
public class BasePresenter<V> {
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    public void detachView() {
        mView = null;
    }
}
