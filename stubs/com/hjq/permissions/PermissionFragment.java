// 替身（stand-in）：XXPermissions 未在 Maven Central 提供，此为按调用方写的最小实现
package com.hjq.permissions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 无界面 Fragment：先向系统申请危险权限，再逐个打开特殊权限的设置页，最后按实际状态回调
 */
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x2A5;

    private List<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private final List<String> settingsQueue = new ArrayList<>();
    private boolean started;

    static void launch(FragmentActivity activity, List<String> permissions, IPermissionInterceptor interceptor,
                       OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // 被系统重建，已丢失回调
            remove();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissions == null || started) {
            return;
        }
        started = true;
        List<String> runtime = new ArrayList<>();
        for (String p : permissions) {
            if (XXPermissions.isGranted(requireContext(), p)) {
                continue;
            }
            if (XXPermissions.needsSettings(p)) {
                settingsQueue.add(p);
            } else {
                runtime.addAll(XXPermissions.expand(p));
            }
        }
        if (runtime.isEmpty()) {
            nextSettings();
        } else {
            requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            nextSettings();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE) {
            nextSettings();
        }
    }

    /** 打开下一个特殊权限的设置页，全部处理完后回调 */
    private void nextSettings() {
        while (!settingsQueue.isEmpty()) {
            List<String> one = new ArrayList<>();
            one.add(settingsQueue.remove(0));
            try {
                startActivityForResult(XXPermissions.settingsIntent(requireContext(), one), REQUEST_CODE);
                return;
            } catch (ActivityNotFoundException ignored) {
                // 没有对应设置页，跳过
            }
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            XXPermissions.dispatch(activity, activity, permissions, interceptor, callback, true);
        }
        remove();
    }

    private void remove() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
