// Rewrites the support-library references of the AARs named on the command line to AndroidX
// (what Gradle's Jetifier does), in place: jshell -R-Djetify=a.aar,b.aar --class-path <jetifier> build/jetify.jsh
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.*;
var processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, true, null);
for (String name : System.getProperty("jetify").split(",")) {
    File aar = new File(name), out = new File(name + ".jetified");
    processor.transform2(Set.of(new FileMapping(aar, out)), true, false);
    java.nio.file.Files.move(out.toPath(), aar.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    System.out.println("jetified " + aar.getName());
}
/exit
