/*
 * Activity base that builds its presenter by reflection before normal activity startup. It reads
 * the presenter class from the subclass's first generic argument. It then checks the presenter's
 * own superclass for a second generic argument naming a model class. If a model class is found,
 * the presenter is built through a constructor taking that model, which is itself created with its
 * no-arg constructor. Otherwise the presenter's no-arg constructor is used.
 */
package com.welsania.base.base;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseMvpActivity<P extends MvpPresenter> extends BaseActivity implements MvpView {
    protected P presenter;

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        presenter = null;
        Type superclass = getClass().getGenericSuperclass();
        Class<P> pClass;
        // For example, Home extends BaseMvpActivity<HomePresenter> yields HomePresenter at index
        // 0.
        if (superclass instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) superclass;
            pClass = (Class) type.getActualTypeArguments()[0];
        } else {
            pClass = (Class<P>) BasePresenter.class;
        }
        Class<IModel> modelClass = null;
        Type type = pClass.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            // For example, HomePresenter extends X<HomeView, HomeModel> gives HomeModel at index
            // 1. A presenter extending BasePresenter<HomeView> has one argument and takes the
            // no-arg path.
            if (types.length >= 2) {
                modelClass = (Class<IModel>) types[1];
            }
        }
        if (modelClass == null) {
            try {
                presenter = pClass.newInstance();
            } catch (Exception e) {
                Log.e("Exception is ", e.toString());
                // Any reflection failure is rethrown unchecked, so onCreate fails before the
                // layout is set.
                throw new RuntimeException(e);
            }
        } else {
            try {
                presenter = pClass.getDeclaredConstructor(modelClass).newInstance(modelClass.newInstance());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }

        // The view is attached before super.onCreate, so initData and initView already have a
        // working presenter.
        presenter.attachView(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches after the base removes the activity from the stack.
        presenter.detachView();
    }

}
