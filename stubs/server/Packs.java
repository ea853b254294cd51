// Stand-in for the app's own server: the config packs cfg_{flag}.zip, the web ad config and the files the packs name.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Packs {
    /** Packs the shell decodes (RequestServerVersion, RequestServerVersionMatch). */
    private static final List<String> SHELL = Arrays.asList("updateconfig", "versionmatchingmanage");
    /** Packs com.frame.abs decodes (business/tool/JsonFileDowloadBase subclasses). */
    private static final List<String> ABS = Arrays.asList("adinterval", "popconfigmanage", "unlockconfig",
            "adconfigmanage2", "pcadconfig");

    private Packs() {
    }

    /** The bytes for a GET path, or null when the stored data has nothing for it. */
    static byte[] get(Store store, String path) {
        String[] seg = path.split("/");
        String name = seg[seg.length - 1];
        // {doMain}/res/{flag}/{softId}/{versionId}/{channel}/cfg_{flag}.zip
        if (seg.length >= 7 && "res".equals(seg[1]) && name.equals("cfg_" + seg[2] + ".zip")) {
            return pack(store, seg[2]);
        }
        // WebAdSdk: .../res/webadconfig/.../cfg_webadconfig_normal.json, plain JSON {"AdConfig":[{"adInfoList":[...]}]}
        if (seg.length >= 3 && "res".equals(seg[1]) && "webadconfig".equals(seg[2]) && name.endsWith(".json")) {
            JsonElement cfg = store.root.get("webadconfig");
            return cfg == null ? null : cfg.toString().getBytes(StandardCharsets.UTF_8);
        }
        return file(store, name);
    }

    static byte[] pack(Store store, String flag) {
        JsonElement content = store.section("packs").get(flag);
        if (content == null) {
            return null;
        }
        if ("adconfigmanage2".equals(flag)) {
            content = adManage(store, content.deepCopy());
        }
        String json = content.toString();
        byte[] text;
        if (SHELL.contains(flag)) {
            text = Codec.packText(Codec.SHELL_KEY, Codec.SHELL_IV, json);
        } else if (ABS.contains(flag)) {
            text = Codec.packText(Codec.ABS_KEY, Codec.ABS_IV, json);
        } else {
            text = Codec.packText(Codec.LAND_KEY, Codec.LAND_IV, json);
        }
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("cfg_" + flag + ".json", text);
        return Codec.zip(entries);
    }

    /**
     * The ad config pack with an entry for each ad code of the data's "adPositions" (by ad type: the ToBid placement
     * that serves those codes) ahead of the pack's own entries, which win for a code they name too.
     */
    private static JsonElement adManage(Store store, JsonElement pack) {
        JsonArray entries = new JsonArray();
        for (Map.Entry<String, JsonElement> type : store.section("adPositions").entrySet()) {
            JsonObject t = type.getValue().getAsJsonObject();
            for (JsonElement code : t.getAsJsonArray("codes")) {
                JsonObject ad = new JsonObject();
                ad.add("placementId", t.get("placementId"));
                ad.addProperty("adVendor", 0);
                ad.add("adType", t.get("adType"));
                JsonObject entry = new JsonObject();
                entry.add("uiCode", code);
                entry.addProperty("requestMode", 0);
                entry.add("adBase", new JsonArray());
                entry.getAsJsonArray("adBase").add(ad);
                entries.add(entry);
            }
        }
        JsonObject manage = pack.getAsJsonObject().getAsJsonArray("AdManage").get(0).getAsJsonObject();
        entries.addAll(Store.arr(manage, "adRequestManage"));
        manage.add("adRequestManage", entries);
        return pack;
    }

    /**
     * A file named by the packs (jar, image, UI description and APK downloads), looked up by its file name in the
     * data's "files" section: {"path": file} serves the file as it is; {"zip": {entry: file}, "encode": "ui"}
     * serves a zip of the files, each entry Base64 of AES with the shell's UI key when "encode" is "ui".
     * Relative paths are taken from the working directory (the project root for the start command and tests).
     */
    static byte[] file(Store store, String name) {
        JsonElement e = store.section("files").get(name);
        if (e == null || !e.isJsonObject()) {
            return null;
        }
        JsonObject spec = e.getAsJsonObject();
        try {
            if (spec.has("path")) {
                return Files.readAllBytes(resolve(store, Store.str(spec, "path", "")));
            }
            boolean ui = "ui".equals(Store.str(spec, "encode", ""));
            Map<String, byte[]> entries = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> z : Store.obj(spec, "zip").entrySet()) {
                byte[] bytes = Files.readAllBytes(resolve(store, z.getValue().getAsString()));
                entries.put(z.getKey(), ui ? Codec.packText(Codec.UI_KEY, Codec.SHELL_IV,
                        new String(bytes, StandardCharsets.UTF_8)) : bytes);
            }
            return Codec.zip(entries);
        } catch (IOException ex) {
            return null;
        }
    }

    private static Path resolve(Store store, String p) {
        return Path.of(p).toAbsolutePath();
    }
}
