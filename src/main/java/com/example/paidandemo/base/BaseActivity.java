/*
 * Gives every screen the same lifecycle order, so the subclass hooks run only after the layout is
 * set and its views are bound. Network work is split in two: createAdd builds the service, and
 * addSubscribe runs its calls and tracks the ones tied to this screen. onDestroy undoes all of
 * this.
 */
package com.example.paidandemo.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.paidandemo.httpconfig.Constants;
import com.example.paidandemo.manager.AppManager;
import com.example.paidandemo.utils.SPUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of every screen: sets getLayoutId()'s layout, binds the views, registers with AppManager,
 * applies the status bar, then runs initView() and initData(Bundle). Requests made through
 * addSubscribe are disposed with the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate before any hook runs, so lambdas and observers can pass the screen as a
     * Context.
     */
    protected BaseActivity mContext;
    private Unbinder unbinder;
    /**
     * Holds only the observers made with a Context. clear() in onDestroy disposes every one of
     * them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Must come after setContentView, because binding looks the views up in the content that
        // was just set.
        unbinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // A subclass may return null to leave the status bar as it is.
        ImmersionBar immersionBar = createStatusBarConfig();
        if (immersionBar != null) {
            immersionBar.init();
        }
        initView();
        initData(savedInstanceState);
    }

    protected ImmersionBar createStatusBarConfig() {
        // Dark status-bar icons; 0.2f is passed as ImmersionBar's status-bar alpha for devices
        // that cannot show dark icons.
        return ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
    }

    /**
     * Runs the request on an io thread and answers on the main thread. An observer made with a
     * Context belongs to this screen and is disposed with it; one made without (the chat connect
     * after a login, the chat cache refresh after a save) runs to its end after the screen closes.
     */
    public <T> void addSubscribe(Observable<BaseResponse<T>> observable, BaseObserver<T> observer) {
        // subscribe(observer) returns nothing, so the observer itself, a DisposableObserver, is
        // what the composite later disposes.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        if (observer.mContext != null) {
            disposables.add(observer);
        }
    }

    /**
     * The Retrofit service on the server base URL, sending the stored "authorization".
     */
    public <S> S createAdd(Class<S> service) {
        // Each call builds a new client and a new Retrofit. The interceptor reads "authorization"
        // on every request, so a token saved after the service was created is still sent.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder()
                        .header("authorization", String.valueOf(SPUtils.get(this, "authorization", "")))
                        .build())).build();
        return new Retrofit.Builder()
                .baseUrl(Constants.SERVER + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    public void goToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing before unbind stops pending answers from reaching views whose bound fields are
        // already null.
        disposables.clear();
        unbinder.unbind();
        AppManager.getAppManager().removeActivity(this);
    }
}
