// Stand-in for Jenkins: a right that a user may hold.
package hudson.security;

public final class Permission {
}
