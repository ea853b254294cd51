// Stand-in for the app's own server: its stored data, a JSON file loaded at start and written on each change.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class Store {
    static final String HEADER = "// Stand-in for the app's own server: its stored data (written by server.Store).";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private final Path file;
    final JsonObject root;

    Store(Path file) throws IOException {
        this.file = file;
        this.root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    Path dir() {
        return file.toAbsolutePath().getParent();
    }

    /** A top-level section, created empty when missing. */
    JsonObject section(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            root.add(name, e);
        }
        return e.getAsJsonObject();
    }

    static JsonObject obj(JsonObject parent, String name) {
        JsonElement e = parent.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            parent.add(name, e);
        }
        return e.getAsJsonObject();
    }

    static JsonArray arr(JsonObject parent, String name) {
        JsonElement e = parent.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            parent.add(name, e);
        }
        return e.getAsJsonArray();
    }

    static String str(JsonObject o, String name, String def) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? def : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    static double num(JsonObject o, String name) {
        try {
            return Double.parseDouble(str(o, name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    synchronized void save() {
        try {
            Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
            Files.writeString(tmp, HEADER + "\n" + GSON.toJson(root), StandardCharsets.UTF_8);
            Files.move(tmp, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
