// Stand-in for Jenkins: a file or folder of the local node.
package hudson;

import hudson.model.Computer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FilePath {
    private final File file;

    public FilePath(File file) {
        this.file = file;
    }

    public String getRemote() {
        return file.getPath();
    }

    public boolean isRemote() {
        return false;
    }

    public Computer toComputer() {
        return new Computer("master");
    }

    public FilePath createTempFile(String prefix, String suffix) throws IOException {
        return new FilePath(File.createTempFile(prefix, suffix, file));
    }

    public void copyFrom(InputStream in) throws IOException {
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public void write(String content, String encoding) throws IOException {
        Files.write(file.toPath(), content.getBytes(encoding));
    }

    public String readToString() throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Only the owner's read, write and execute bits of the mask take effect in this stub; Jenkins
     * sets the group and other bits too.
     */
    public void chmod(int mask) {
        file.setReadable((mask & 0400) != 0, true);
        file.setWritable((mask & 0200) != 0, true);
        file.setExecutable((mask & 0100) != 0, true);
    }

    public boolean delete() {
        return file.delete();
    }
}
