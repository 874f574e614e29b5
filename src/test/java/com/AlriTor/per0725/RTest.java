/*
 * Packages the app's resources with aapt, which writes a text symbol table, and checks that its
 * "type name" pairs equal those built from R's nested classes and their fields.
 */
package com.AlriTor.per0725;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;

public class RTest {

    @Test
    public void everyIdNamesAShippedResource() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", "target", "--output-text-symbols", "target")
                .inheritIO().start();
        // A nonzero exit code fails the test before target/R.txt is read.
        assertEquals(0, aapt.waitFor());
        List<String> shipped = Files.lines(Paths.get("target/R.txt"))
                .map(line -> line.replaceAll("int (\\S+ \\S+) .*", "$1")).sorted().collect(Collectors.toList());
        List<String> named = Arrays.stream(R.class.getDeclaredClasses())
                .flatMap(type -> Arrays.stream(type.getDeclaredFields()).map(field -> type.getSimpleName() + " " + field.getName()))
                .sorted().collect(Collectors.toList());
        // Both lists are sorted, so order doesn't matter, but duplicates must match in count.
        assertEquals(named, shipped);
    }
}
