/*
 * Loads the item catalogue as a list parsed by Gson from a contents.json resource that sits in
 * this class's package; callers filter it by format.
 */
package com.velvivel.games.vampire.village.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvivel.games.vampire.village.pojos.ContentForMcpe;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The catalogue, read from contents.json, shipped beside this class. */
public class ContentRepository {

    public static List<ContentForMcpe> getContents() throws Exception {
        // A missing resource makes the reader's constructor throw. Read and parse errors propagate
        // to the caller, and the reader is closed either way.
        try (Reader reader = new InputStreamReader(
                ContentRepository.class.getResourceAsStream("contents.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<ContentForMcpe>>() {
            }.getType());
        }
    }
}
