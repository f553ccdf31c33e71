/*
 * Builds an OkHttp POST from the inherited url, tag, params, headers and id. It sends a
 * URL-encoded form when no file was added, and otherwise a multipart form whose file parts take a
 * content type guessed from the filename.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Stand-in (okhttputils): POST as a form, or multipart when files were added. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder fb = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    fb.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            body = fb.build();
        } else {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    mb.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            for (FileInput f : files) {
                String type = URLConnection.guessContentTypeFromName(f.filename);
                MediaType mt = MediaType.parse(type == null ? "application/octet-stream" : type);
                mb.addFormDataPart(f.key, f.filename, RequestBody.create(mt, f.file));
            }
            body = mb.build();
        }
        Request.Builder b = new Request.Builder().url(url).tag(tag).post(body);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                b.addHeader(e.getKey(), e.getValue());
            }
        }
        return new RequestCall(b.build(), id);
    }

    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
