// Stand-in for Jenkins: the running Jenkins, with the descriptors it registered at start.
package jenkins.model;

import hudson.Extension;
import hudson.ProxyConfiguration;
import hudson.model.Descriptor;
import hudson.security.Permission;
import hudson.tasks.Builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.java.sezpoz.Index;
import net.java.sezpoz.IndexItem;

public class Jenkins {
    private static Jenkins instance;

    public static final Permission ADMINISTER = new Permission();

    public ProxyConfiguration proxy;

    /** The rights of the user calling in from the web; null while Jenkins itself runs, which may do all. */
    public Set<Permission> userPermissions;

    private final List<Descriptor<?>> descriptors = new ArrayList<Descriptor<?>>();

    /** Starts Jenkins at the first call: registers every descriptor marked with {@link Extension}. */
    public static synchronized Jenkins getInstance() {
        if (instance == null) {
            instance = new Jenkins();
            for (IndexItem<Extension, Object> item : Index.load(Extension.class, Object.class)) {
                try {
                    if (item.instance() instanceof Descriptor) {
                        instance.descriptors.add((Descriptor<?>) item.instance());
                    }
                } catch (InstantiationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> Descriptor<T> getDescriptor(Class<?> type) {
        for (Descriptor<?> d : descriptors) {
            if (d.clazz == type) {
                return (Descriptor<T>) d;
            }
        }
        return null;
    }

    public Descriptor<Builder> getBuilder(String shortClassName) {
        for (Descriptor<?> d : descriptors) {
            if (Builder.class.isAssignableFrom(d.clazz) && d.clazz.getSimpleName().equals(shortClassName)) {
                return getDescriptor(d.clazz);
            }
        }
        return null;
    }

    public void checkPermission(Permission permission) {
        if (userPermissions != null && !userPermissions.contains(permission)) {
            throw new SecurityException("Missing permission");
        }
    }
}
