/*
 * Thin front for user storage: each method forwards straight to the UserDao singleton, and the
 * constructor ignores its Context.
 */
package com.cysaria.health.userdb;

import android.content.Context;

import com.cysaria.health.common.entity.user.User;

import java.util.List;
import java.util.Map;

public class UserRepository {
	public UserRepository(Context ctx) {

	}

	public Map<String, User> loadUsers() {
		return UserDao.getInstance().loadUsers();
	}

	public void saveUser(User user) {
		UserDao.getInstance().saveUser(user);
	}

	public void deleteUser(String id) {
		UserDao.getInstance().deleteUser(id);
	}

	public void saveUsers(List<User> users) {
		UserDao.getInstance().saveUsers(users);
	}

}
