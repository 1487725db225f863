// Stand-in for the platform's sign-in (auth service, not rebuilt): prints a token for an account that
// SpringBlade 3.7.1's SecureUtil accepts. SecureUtil reads the header "blade-auth: bearer <jwt>" and
// checks the HS256 signature with the bytes of setting blade.token.sign-key (no Redis check in 3.7.1).
//
// Usage: TokenCommand <account> <userId> <roleName> <deptId> [tenantId] [userName] [roleId]
// Prints the header value "bearer <jwt>" (valid 24 hours). The sign key is read from the system property
// blade.token.sign-key, then the environment variable BLADE_TOKEN_SIGN_KEY, else DEFAULT_SIGN_KEY
// (the value application.yml should carry).
package org.springblade.stub;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Date;

public class TokenCommand {

	public static final String DEFAULT_SIGN_KEY = "stuworksecondclassstubtokensignkey";

	public static final String DEFAULT_TENANT_ID = "000000";

	public static final String CLIENT_ID = "saber";

	private static final long TTL_MILLIS = 24L * 3600 * 1000;

	public static String signKey() {
		String key = System.getProperty("blade.token.sign-key");
		if (key == null || key.isEmpty()) {
			key = System.getenv("BLADE_TOKEN_SIGN_KEY");
		}
		return key == null || key.isEmpty() ? DEFAULT_SIGN_KEY : key;
	}

	/**
	 * The bare JWT (without "bearer "), with tenant 000000, user name = account and no role id.
	 */
	public static String createToken(String account, Long userId, String roleName, String deptId) {
		return createToken(signKey(), account, userId, roleName, deptId, DEFAULT_TENANT_ID, account, "");
	}

	/**
	 * The bare JWT (without "bearer "), signed like SecureUtil.createJWT of blade-core-secure 3.7.1.
	 */
	public static String createToken(String signKey, String account, Long userId, String roleName, String deptId,
									 String tenantId, String userName, String roleId) {
		byte[] keyBytes = signKey.getBytes(StandardCharsets.UTF_8);
		long now = System.currentTimeMillis();
		JwtBuilder builder = Jwts.builder()
			.setHeaderParam("typ", "JWT")
			.setIssuer("issuser")
			.setAudience("audience")
			.claim("client_id", CLIENT_ID)
			.claim("tenant_id", tenantId)
			.claim("user_id", String.valueOf(userId))
			.claim("dept_id", deptId)
			.claim("role_id", roleId)
			.claim("role_name", roleName)
			.claim("account", account)
			.claim("user_name", userName)
			.setExpiration(new Date(now + TTL_MILLIS))
			.setNotBefore(new Date(now))
			.signWith(new SecretKeySpec(keyBytes, SignatureAlgorithm.HS256.getJcaName()));
		return builder.compact();
	}

	public static void main(String[] args) {
		if (args.length < 4) {
			System.err.println("usage: TokenCommand <account> <userId> <roleName> <deptId> [tenantId] [userName] [roleId]");
			System.exit(2);
		}
		String tenantId = args.length > 4 ? args[4] : DEFAULT_TENANT_ID;
		String userName = args.length > 5 ? args[5] : args[0];
		String roleId = args.length > 6 ? args[6] : "";
		System.out.println("bearer " + createToken(signKey(), args[0], Long.valueOf(args[1]), args[2], args[3], tenantId, userName, roleId));
	}

}
