package com.syterix.injector.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.syterix.injector.R;
import com.syterix.injector.util.FragmentUi;
import com.syterix.injector.util.HostUserAppEntry;
import com.syterix.injector.util.SandboxAppEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import top.niunaijun.blackbox.BlackBoxCore;

/**
 * Tester-only page: lists the apps in the BlackBox sandbox, adds a host app to it, injects a
 * .so file the tester picks into a sandboxed (or host) app, and removes apps from the sandbox.
 * Cloning and launching go through {@link MainActivity}, so they take the same path as a mod
 * launch from the catalog.
 */
public class TesterSandboxFragment extends Fragment implements TesterSandboxGameAdapter.Listener {

    private static final String TAG = "FMT_TesterSandbox";
    private static final int BB_USER_ID = 0;

    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private HostUserAppSpinnerAdapter hostAdapter;
    private TesterSandboxGameAdapter sandboxAdapter;
    private Spinner appSpinner;
    private TextView status;
    private TextView soPath;
    /** The picked library, copied into the app's files so that the engine can read it. */
    @Nullable private File soFile;

    private final ActivityResultLauncher<String> pickSo =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onSoPicked);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tester_sandbox, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        appSpinner = view.findViewById(R.id.tester_app_spinner);
        status = view.findViewById(R.id.tester_sandbox_status);
        soPath = view.findViewById(R.id.tester_so_path);
        hostAdapter = new HostUserAppSpinnerAdapter(requireContext(), new ArrayList<>());
        appSpinner.setAdapter(hostAdapter);
        sandboxAdapter = new TesterSandboxGameAdapter(getLayoutInflater(), this);
        RecyclerView recycler = view.findViewById(R.id.tester_sandbox_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        recycler.setAdapter(sandboxAdapter);

        view.findViewById(R.id.tester_install_sandbox).setOnClickListener(v -> {
            HostUserAppEntry app = selectedHostApp();
            if (app != null && host().testerEnsureGameInSandbox(app.getPackageName())) {
                Toast.makeText(requireContext(), getString(R.string.tester_sandbox_clone_ok, app.getLabel()),
                        Toast.LENGTH_SHORT).show();
                reload();
            }
        });
        view.findViewById(R.id.tester_pick_so).setOnClickListener(v -> pickSo.launch("*/*"));
        view.findViewById(R.id.tester_launch_inject).setOnClickListener(v -> {
            HostUserAppEntry app = selectedHostApp();
            if (app != null) inject(app.getPackageName());
        });
        reload();
    }

    /** The page belongs to tester sessions: a session that lost the role closes it. */
    @Override
    public void onResume() {
        super.onResume();
        if (!host().isTesterSession()) {
            Toast.makeText(requireContext(), R.string.tester_sandbox_access_revoked, Toast.LENGTH_LONG).show();
            host().hideTesterSandboxOverlayIfCurrent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        io.shutdown();
    }

    @Override
    public void onInjectClicked(@NonNull SandboxAppEntry e) {
        inject(e.getPackageName());
    }

    @Override
    public void onRemoveClicked(@NonNull SandboxAppEntry e) {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.tester_sandbox_remove_title)
                .setMessage(getString(R.string.tester_sandbox_remove_message, e.getLabel()))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.tester_sandbox_remove_confirm, (d, w) -> {
                    BlackBoxCore bb = BlackBoxCore.get();
                    bb.uninstallPackageAsUser(e.getPackageName(), BB_USER_ID);
                    boolean removed = !bb.isInstalled(e.getPackageName(), BB_USER_ID);
                    Log.i(TAG, "Suppression du sandbox pkg=" + e.getPackageName() + " ok=" + removed);
                    Toast.makeText(requireContext(), removed ? R.string.tester_sandbox_remove_ok
                            : R.string.tester_sandbox_remove_failed, Toast.LENGTH_SHORT).show();
                    reload();
                })
                .show();
    }

    private MainActivity host() {
        return (MainActivity) requireActivity();
    }

    @Nullable
    private HostUserAppEntry selectedHostApp() {
        Object item = appSpinner.getSelectedItem();
        if (item == null) {
            Toast.makeText(requireContext(), R.string.tester_sandbox_select_app_first, Toast.LENGTH_SHORT).show();
        }
        return (HostUserAppEntry) item;
    }

    /** No load delay and the default load mode, as catalog entries without their own have. */
    private void inject(String packageName) {
        if (soFile == null) {
            Toast.makeText(requireContext(), R.string.tester_sandbox_pick_so, Toast.LENGTH_SHORT).show();
            return;
        }
        host().launchTesterCustomSo(packageName, soFile, 0, 0);
    }

    private void onSoPicked(@Nullable Uri uri) {
        if (uri == null) return;
        Context app = requireContext().getApplicationContext();
        io.execute(() -> {
            File out = new File(app.getFilesDir(), "tester_so/" + displayName(app, uri));
            out.getParentFile().mkdirs();
            try (InputStream in = app.getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[64 * 1024];
                for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            } catch (Exception ex) {
                Log.w(TAG, "Copie du .so impossible : " + ex.getMessage());
                return;
            }
            FragmentUi.postSafely(this, () -> {
                soFile = out;
                soPath.setText(out.getAbsolutePath());
            });
        });
    }

    /** The picked file's own name (without folders), or a fixed one when the provider has none. */
    private static String displayName(Context ctx, Uri uri) {
        String name = null;
        try (Cursor c = ctx.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) name = c.getString(0);
        } catch (Exception ignored) {
        }
        if (name == null) name = uri.getLastPathSegment();
        return name == null || name.isEmpty() ? "custom.so" : new File(name).getName();
    }

    /** Reads the host's own installed apps and the sandbox's apps off the main thread. */
    private void reload() {
        status.setVisibility(View.VISIBLE);
        status.setText(R.string.tester_sandbox_loading_apps);
        Context app = requireContext().getApplicationContext();
        io.execute(() -> {
            PackageManager pm = app.getPackageManager();
            List<HostUserAppEntry> host = new ArrayList<>();
            for (ApplicationInfo ai : pm.getInstalledApplications(0)) {
                if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || ai.packageName.equals(app.getPackageName())) {
                    continue;
                }
                try {
                    PackageInfo pi = pm.getPackageInfo(ai.packageName, 0);
                    host.add(new HostUserAppEntry(ai, String.valueOf(ai.loadLabel(pm)),
                            pi.versionName != null ? pi.versionName : "", pi.getLongVersionCode()));
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            host.sort(Comparator.comparing(HostUserAppEntry::getLabel, String.CASE_INSENSITIVE_ORDER));
            List<SandboxAppEntry> sandbox = new ArrayList<>();
            try {
                for (PackageInfo pi : BlackBoxCore.get().getInstalledPackages(0, BB_USER_ID)) {
                    sandbox.add(new SandboxAppEntry(pi, pm));
                }
            } catch (Throwable t) {
                Log.w(TAG, "Liste du sandbox indisponible : " + t.getMessage());
            }
            FragmentUi.postSafely(this, () -> {
                if (getView() == null) return;
                hostAdapter.replaceData(host);
                sandboxAdapter.setItems(sandbox);
                if (sandbox.isEmpty()) {
                    status.setText(R.string.tester_sandbox_no_apps);
                } else {
                    status.setVisibility(View.GONE);
                }
            });
        });
    }
}
