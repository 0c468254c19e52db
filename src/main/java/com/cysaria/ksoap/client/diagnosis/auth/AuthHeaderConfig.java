/*
 * Holds the element names, namespace and credentials for a SOAP authentication header, and derives
 * the header's token value from the user name and password. Only the namespace, user name and
 * password can be changed. The other names and prefixes keep their initial values and are read
 * through getters. buildAuthToken reads both credentials, so setUserName and setPassword must be
 * called before it.
 */
package com.cysaria.ksoap.client.diagnosis.auth;

import com.cysaria.ksoap.client.diagnosis.util.StringUtils;
import com.cysaria.ksoap.client.diagnosis.util.codec.digest.Md5Hasher;
import com.cysaria.ksoap.client.diagnosis.util.codec.base.Base64Codec;

/**
 * 鉴权配置
 */
public class AuthHeaderConfig {

	/**
	 * 鉴权命名空间uri
	 */
	private String namespace = "http://auth.lic.gov.cn/";

	/**
	 * 鉴权头元素名称
	 */
	private String headerName = "AuthHeader";

	/**
	 * 令牌名称
	 */
	private String tokenName = "Token";

	/**
	 * 用户名
	 */
	private String userName;

	/**
	 * 鉴权id元素名称
	 */
	private String idName = "AuId";

	/**
	 * 鉴权token元素前缀
	 */
	private String tokenPrefix = "";

	/**
	 * 鉴权token元素名称
	 */
	private String tokenElementName = "AuToken";

	/**
	 * 安全鉴权前缀
	 */
	private String authPrefix = "";

	/**
	 * 口令字段
	 */
	private String password;

	/**
	 * Returns an empty string when there is no user name, and the bare user name when there is no
	 * password. Otherwise it returns the Base64 text of the digest of userName-password, so user
	 * 'a' with password 'b' digests the input 'a-b'.
	 */
	public String buildAuthToken() {
		String authToken = "";
		//如果用户名不为空,进行如下操作
		if (StringUtils.isNotEmpty(this.userName)) {
			String tempPwd;
			//如果密码不为空的情况下
			if (StringUtils.isNotEmpty(this.password)) {
				//摘要并转化为Base64位字符串
				tempPwd = this.userName + "-" + this.password;
				// The encoded bytes become text through the platform default charset.
				authToken = new String(Base64Codec.encode(Md5Hasher.digestString(tempPwd)));
			} else {
				//如果密码为空的情况下
				return this.userName;
			}

		}
		return authToken;

	}

	/**
	 * @param namespace the namespace to set
	 */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * @return the namespace
	 */
	public String getNamespace() {
		return this.namespace;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the headerName
	 */
	public String getHeaderName() {
		return this.headerName;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the tokenName
	 */
	public String getTokenName() {
		return this.tokenName;
	}

	/**
	 * @return the authPrefix
	 */
	public String getAuthPrefix() {
		return this.authPrefix;
	}

	/**
	 * @return the idName
	 */
	public String getIdName() {
		return this.idName;
	}

	/**
	 * @return the tokenPrefix
	 */
	public String getTokenPrefix() {
		return this.tokenPrefix;
	}

	/**
	 * @return the tokenElementName
	 */
	public String getTokenElementName() {
		return this.tokenElementName;
	}

}
