package oracle.ops.mgmt.security;

import java.security.Permission;

/** Stand-in for the cluster library's NullSecurityManager: a security manager that permits all. */
@SuppressWarnings("removal")
public class NullSecurityManager extends SecurityManager
{
  @Override
  public void checkPermission(Permission perm)
  {
  }

  @Override
  public void checkPermission(Permission perm, Object context)
  {
  }
}
