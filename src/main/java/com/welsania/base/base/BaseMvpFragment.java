/*
 * Fragment version of the MVP activity base. In onViewCreated it resolves the presenter type from
 * the subclass's first generic argument, and optionally a model type from the presenter's
 * superclass second argument. It builds both by reflection. A new presenter and model are built
 * each time the view is created, and onDestroyView detaches the presenter.
 */
package com.welsania.base.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseMvpFragment<P extends MvpPresenter> extends BaseFragment implements MvpView {
    protected P presenter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached after the base has removed the view from its parent.
        presenter.detachView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView runs earlier, in onCreateView, so it cannot use a presenter built here.
        presenter = null;
        Type superclass = getClass().getGenericSuperclass();
        Class<P> pClass;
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
            if (types.length >= 2) {
                modelClass = (Class<IModel>) types[1];
            }
        }
        if (modelClass == null) {
            try {
                presenter = pClass.newInstance();
            } catch (Exception e) {
                Log.e("Exception is ", e.toString());
                throw new RuntimeException(e);
            }
        } else {
            try {
                // The model needs a no-arg constructor, and the presenter needs a constructor
                // taking exactly that model type.
                presenter = pClass.getDeclaredConstructor(modelClass).newInstance(modelClass.newInstance());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (java.lang.InstantiationException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
        }

        // Attached before super.onViewCreated, so BaseFragment's initData, and any lazyLoad it
        // triggers, see a ready presenter.
        presenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates; the lazy-load handling stays in BaseFragment.
        super.setUserVisibleHint(isVisibleToUser);
    }

}
