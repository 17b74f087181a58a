/*
 * Checks that the friends, chat-message and news parsers keep what they could read when a reply's
 * data is partial, missing or null.
 */
package com.brivovo.business.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brivovo.business.ShopTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The partial and missing "data" cases the friends, chat and merchant screens rely on. */
@RunWith(ShopTestRunner.class)
public class FriendsAndNewsParsersTest {

	@Test
	public void partialOrMissingDataKeepsWhatWasRead() {
		// without newfriends the friend list is kept and the request list is empty
		List groups = new FriendsParser("{\"code\":100,\"data\":{\"friends\":[{\"friendId\":2,\"friendName\":\"Bob\"}]}}")
				.getFriendGroups();
		// getFriendGroups gives the friends list first and the request list second.
		assertEquals(1, ((List) groups.get(0)).size());
		assertEquals(0, ((List) groups.get(1)).size());

		// chat: no data means no page (the screen then keeps its messages), an empty array an empty page
		assertNull(new MessageListResponse("{\"code\":101,\"message\":\"you are not friends\"}").getMessages());
		assertEquals(0, new MessageListResponse("{\"code\":100,\"data\":[]}").getMessages().size());

		// news: a null data gives an empty list with the reply's code
		NewsListParser news = new NewsListParser("{\"code\":101,\"data\":null}");
		assertEquals(0, news.news.size());
		assertEquals(101, news.code);
	}
}
