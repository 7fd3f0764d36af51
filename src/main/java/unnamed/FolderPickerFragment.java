package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Folder picker dialog. It starts at external storage; the title shows the current folder, the
 * list offers "Up" and the subfolders. Select creates the named folder inside the current one and
 * hands its path to the host activity, which implements Listener; Cancel reports the cancel.
 */
public class FolderPickerFragment extends DialogFragment {

    /** Callbacks to the host activity. */
    public interface Listener {
        void onFolderSelected(@NonNull String path);

        void onPickerCancelled();
    }

    private final List<File> subfolders = new ArrayList<>();
    private File current;
    private ArrayAdapter<String> adapter;
    private AlertDialog dialog;

    public static FolderPickerFragment newInstance(FolderPickerConfig config) {
        Bundle args = new Bundle();
        args.putString("folderName", config.folderName);
        args.putBoolean("folderNameEditable", config.folderNameEditable);
        FolderPickerFragment fragment = new FolderPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        final EditText name = new EditText(context);
        name.setId(android.R.id.edit);
        name.setText(getArguments().getString("folderName"));
        name.setEnabled(getArguments().getBoolean("folderNameEditable"));

        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        list.setAdapter(adapter);
        // Position 0 is "Up"; the others are the subfolders in list order.
        list.setOnItemClickListener((parent, view, position, id) -> {
            File next = position == 0 ? current.getParentFile() : subfolders.get(position - 1);
            if (next != null) {
                open(next);
            }
        });

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(name);
        layout.addView(list);

        current = Environment.getExternalStorageDirectory();
        dialog = new AlertDialog.Builder(context)
                .setTitle(current.getAbsolutePath())
                .setView(layout)
                .setPositiveButton("Select", (d, which) -> {
                    File folder = new File(current, name.getText().toString());
                    folder.mkdirs();
                    ((Listener) getActivity()).onFolderSelected(folder.getAbsolutePath());
                })
                .setNegativeButton("Cancel", (d, which) -> ((Listener) getActivity()).onPickerCancelled())
                .create();
        open(current);
        return dialog;
    }

    /** Makes dir the current folder and lists its subfolders by name. */
    private void open(File dir) {
        current = dir;
        subfolders.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    subfolders.add(file);
                }
            }
        }
        Collections.sort(subfolders);
        adapter.clear();
        adapter.add("Up");
        for (File folder : subfolders) {
            adapter.add(folder.getName());
        }
        dialog.setTitle(dir.getAbsolutePath());
    }
}
