// Stand-in for com.pince.matisse.KdMatisse (library not served): picks pictures through the platform's picker and copies them into the app cache.
package com.pince.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hapi.mediapicker.PickCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class KdMatisse {
    private final FragmentActivity activity;

    public KdMatisse(FragmentActivity activity) {
        this.activity = activity;
    }

    /** mediaTypeExclusive is kept for the call form; the platform picker offers only the given types anyway. */
    public Selection choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new Selection(activity, mimeTypes);
    }

    public static class Selection {
        private final FragmentActivity activity;
        private final Set<MimeType> mimeTypes;
        private int maxSelectable = 1;

        Selection(FragmentActivity activity, Set<MimeType> mimeTypes) {
            this.activity = activity;
            this.mimeTypes = mimeTypes;
        }

        /** The platform picker draws itself, so the theme is not applied. */
        public Selection theme(int themeId) {
            return this;
        }

        /** More chosen files than this are dropped from the result. */
        public Selection maxSelectable(int maxSelectable) {
            this.maxSelectable = maxSelectable;
            return this;
        }

        /** Only pictures are offered in any case. */
        public Selection showSingleMediaType(boolean showSingleMediaType) {
            return this;
        }

        /** The platform picker makes its own thumbnails. */
        public Selection thumbnailScale(float scale) {
            return this;
        }

        /** Opens the picker; the chosen files' copies go to onSuccess, nothing chosen to onCancel. */
        public void execute(PickCallback callback) {
            String[] types = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType type : mimeTypes) {
                types[i++] = type.toString();
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            PickFragment fragment = new PickFragment();
            fragment.callback = callback;
            fragment.maxSelectable = maxSelectable;
            activity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, PickFragment.class.getName()).commitNowAllowingStateLoss();
            fragment.startActivityForResult(intent, PickFragment.REQUEST_CODE);
        }
    }

    /** Headless fragment that receives the picker's answer and removes itself. */
    public static class PickFragment extends Fragment {
        static final int REQUEST_CODE = 0x7e2;
        PickCallback callback;
        int maxSelectable;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE || !isAdded()) {
                return;
            }
            Context context = requireContext();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            PickCallback cb = callback;
            callback = null;
            if (cb == null) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            List<String> paths = new ArrayList<>();
            for (Uri uri : uris) {
                if (paths.size() >= maxSelectable) {
                    break;
                }
                try {
                    paths.add(copyToCache(context, uri, paths.size()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (paths.isEmpty()) {
                cb.onCancel();
            } else {
                cb.onSuccess(paths);
            }
        }

        private static String copyToCache(Context context, Uri uri, int index) throws IOException {
            ContentResolver resolver = context.getContentResolver();
            String type = resolver.getType(uri);
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            if (extension == null && type != null && type.startsWith("image/")) {
                extension = type.equals("image/jpeg") ? "jpg" : type.substring("image/".length());
            }
            if (extension == null) {
                extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            }
            if (extension == null || extension.isEmpty()) {
                extension = "jpg";
            }
            File dir = new File(context.getCacheDir(), "picked");
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + extension);
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        }
    }
}
