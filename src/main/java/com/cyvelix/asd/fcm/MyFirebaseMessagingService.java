/*
 * Handles incoming Firebase Cloud Messaging messages. For each message it registers a notification
 * channel, shows a grouped notification built from the data payload, saves a record of it to the
 * local notifications table, and enqueues a one-off MyWorker job. The notification is posted only
 * for the signed-in role ids "5", "4" and "3", read from the "roleid" preference. The
 * notificationManager field is shared by all three notification methods and set by whichever runs
 * first. The date and time fields are filled at the start of showNotification_All_devices and read
 * later in the same call. A persisted "noti_value" counter gives each single notification a new
 * id, while the group summary always reuses id 100.
 */
package com.cyvelix.asd.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.FFMainActivityNew;
import com.cyvelix.asd.asd.ManagerMainActivityNew;
import com.cyvelix.asd.dao.NotificationsDAO;
import com.cyvelix.asd.dao.iFive.NotificationData;
import com.cyvelix.asd.db.DBHandler;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.NotificationsDTO;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Token refreshes pass through to MyFirebaseInstanceIDService via super.onNewToken, so this class
 * adds message handling on top of the parent's token handling.
 */
public class MyFirebaseMessagingService extends MyFirebaseInstanceIDService {

	private static final String TAG = "MyFirebaseMsgService";
	/**
	 * This is the id of the channel registered in createNotificationChannel. The grouped
	 * notifications posted below use "bundle_channel_id" and "channel_id" instead, so this channel
	 * only counts toward the channel-size check there.
	 */
	String CHANNEL_ID = "Notification Channel";
	/**
	 * The value 100 is used four ways: as the summary notification id, as the summary
	 * PendingIntent request code, as the suffix of the group key, and as the value the noti_value
	 * counter must step over.
	 */
	int bundleNotificationId = 100;
	/**
	 * This is reset to bundleNotificationId at the start of every role branch, so the single
	 * notification's intent extra and request code are always 100.
	 */
	int singleNotificationId = bundleNotificationId;
	/**
	 * A new builder is created for every message in a role branch. It holds the group summary,
	 * whose text is overwritten by each newer message.
	 */
	NotificationCompat.Builder summaryNotificationBuilder;
	NotificationCompat.Builder builder;
	Thread thread;
	NotificationChannel notificationChannel;
	/**
	 * On API 26+ this is set by createNotificationChannel and then set again from getSystemService
	 * in showNotification_All_devices. clearNotification uses it when it is already set and
	 * otherwise looks it up itself.
	 */
	NotificationManager notificationManager;
	/**
	 * These are filled from the device clock at the start of each showNotification_All_devices
	 * call. "hh:mm" is a 12-hour clock without AM/PM, so 14:05 is stored as "02:05".
	 */
	String currentDate_today, current_time_today;
	int notification_count;

	/**
	 * Called when message is received.
	 * 
	 * @param remoteMessage
	 *            Object representing the message received from FCM.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		System.out.println("+++++++++ FCM remoteMessage in MyFirebaseMessagingService ++++++++ : " + remoteMessage);
		// getNotification() is non-null only when the message carries a notification payload.
		// Data-only messages skip this logging but are still shown below.
		if (remoteMessage.getNotification() != null) {
			Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
			System.out.println("+++++++++ Message Notification Body in MyFirebaseMessagingService ++++++++ : " + remoteMessage.getNotification().getBody());
		}
		// The channel is registered again on every message. Creating a channel whose id already
		// exists does not add a second channel; it only updates that channel's name and
		// description.
		createNotificationChannel();
		// This method catches its own exceptions, so a failure while building or saving the
		// notification does not stop scheduleJob below from running.
		showNotification_All_devices(remoteMessage);
		// Log data to Log Cat
		Log.d(TAG, "From: " + remoteMessage.getFrom());
		Log.d(TAG, "Message data payload: " + remoteMessage.getData());
		String message = remoteMessage.getData().get(2);
		System.out.println("+++++++++ FCM NOTI MSG ++++++++ : " + message);
		// This runs for every message, whatever the role or payload, including when no
		// notification was shown.
		scheduleJob();
		// Check if message contains a notification payload.
		if (remoteMessage.getNotification() != null) {
			Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
		}
	}

	/**
	 * Schedule async work using WorkManager.
	 */
	private void scheduleJob() {
		// The request has no constraints and runs MyWorker once. Each message enqueues a separate
		// request.
		OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class).build();
		// beginWith(...).enqueue() starts a chain of just this one request. WorkManager persists
		// it, so it can run after this service has stopped.
		WorkManager.getInstance().beginWith(work).enqueue();
	}

	@Override
	public void onNewToken(String s) {

		// FCM calls this when the registration token changes. The token is written to Logcat and
		// stdout before being handed to the parent class.
		Log.d(TAG, "Refreshed token: " + s);
		System.out.println("=====token===== : " + s);
		// Stored as device_identifier by MyFirebaseInstanceIDService, for the next sign-in.
		super.onNewToken(s);
		sendRegistrationToServer(s);
	}

	private void handleNow() {
		Log.d(TAG, "Short lived task is done.");
	}

	/**
	 * Does nothing; the token is not sent anywhere.
	 *
	 * @param token
	 *            The new token.
	 */
	private void sendRegistrationToServer(String token) {
	}

	/**
	 * Removes every notification this app has posted, including the group summary with id 100 and
	 * all single notifications. It uses the cached manager if a message has already set one;
	 * otherwise it fetches the manager first.
	 */
	public void clearNotification() {
		if (notificationManager != null) {
			notificationManager.cancelAll();
		} else {

			// Any exception during the fallback lookup is printed and swallowed, so callers never
			// see a failure from this method.
			try {
				PreferenceConnector.readInteger(this, "noti_id", 0);
				PreferenceConnector.readString(this, "data", "");

				if (builder == null) {
					builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, "");
				}
				notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				if (notificationManager != null) {
					notificationManager.cancelAll();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Below API 26 nothing happens here and notificationManager is left unchanged.
	 * showNotification_All_devices fetches the manager itself for that case.
	 */
	private void createNotificationChannel() {
		// Create the NotificationChannel, but only on API 26+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = getString(R.string.channel_name);
			String description = getString(R.string.channel_description);
			// With default importance, notifications on this channel can make a sound but do not
			// pop up as heads-up notifications.
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
			channel.setDescription(description);
			// getSystemService(Class) needs API 23+, which the API 26 guard above already ensures.
			notificationManager = getSystemService(NotificationManager.class);
			// Register the channel with the system
			notificationManager.createNotificationChannel(channel);

		}
	}

	/**
	 * Reads "type", "title" and "message" from the data payload. For role ids "5", "4" and "3" it
	 * posts one single notification plus a group summary, inserts one NotificationsDTO row, and
	 * advances "noti_value". Any other role id, an empty one, or the literal "null" posts nothing
	 * and saves nothing.
	 */
	public void showNotification_All_devices(RemoteMessage remote_message) {
		try {
			// Both strings come from the same Calendar instant, so the stored date and time always
			// agree with each other.
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat simpleDateFormate_today = new SimpleDateFormat("yyyy/MM/dd");
			currentDate_today = simpleDateFormate_today.format(calendar.getTime());
			SimpleDateFormat simpleDateFormate_time = new SimpleDateFormat("hh:mm");
			current_time_today = simpleDateFormate_time.format(calendar.getTime());

		} catch (Exception e) {
			try {
				e.printStackTrace();

			} catch (Exception e1) {
				e1.printStackTrace();
				return;
			}
		}
		// Everything from here is in one try block. An exception at any step, such as a failing
		// database insert, skips all later steps, including posting the notification.
		try {

			BitmapFactory.decodeResource(getResources(), R.drawable.pando_noti_small);
			// The process may have been started for this message alone, before any screen opened
			// the database that DatabaseContext hands out.
			DBHandler.getInstance(this);
			// This is fetched again here so that the manager is set on devices below API 26, where
			// createNotificationChannel does not assign it.
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// The role id is stored as a string. The empty default means no user is signed in, and
			// that leads to the empty branch below.
			String roleId = PreferenceConnector.readString(this, "roleid", "");
			NotificationData mData = new NotificationData();
			long timeInMillis = System.currentTimeMillis();
			// Only the data payload is read. A message with just a notification payload leaves
			// type, title and message null.
			if (remote_message.getData().size() > 0) {
				mData.setNotificationType(remote_message.getData().get("type"));
				mData.setTitle(remote_message.getData().get("title"));
				mData.setMessage(remote_message.getData().get("message"));

			}
			
			// A null type becomes "" so that the equalsIgnoreCase calls below cannot throw. ""
			// matches no named type and falls to the final else. Title and message can still be
			// null.
			if (mData.getNotificationType() == null) {
				mData.setNotificationType("");
			}
			// When no role is stored, the method returns without posting a notification or saving
			// a record.
			if ("".equalsIgnoreCase(roleId) || "null".equalsIgnoreCase(roleId)) {

			} else {

				if (roleId.equalsIgnoreCase("5")) {

					// The value is reset here every time, so the id change below only ever affects
					// the local noti_Value and never this field.
					singleNotificationId = bundleNotificationId;
					// With bundleNotificationId at 100 the key is "bundle_notification_100". Every
					// single notification and the summary share this one group.
					String GROUP_KEY_NOTIFICATIONS = "bundle_notification_" + bundleNotificationId;
					int noti_Value = PreferenceConnector.readInteger(this, "noti_value", 0);
					// The unchanged value is written back before any other work. If a later step
					// throws, the stored counter stays where it was; it only moves forward at the
					// end of the branch.
					PreferenceConnector.writeInteger(MyFirebaseMessagingService.this, "noti_value", noti_Value);
					// This stops a single notification from taking the summary's id. Example: a
					// stored value of 100 becomes 101 here, the single is posted as 101, and 102
					// is stored.
					if (noti_Value == bundleNotificationId) {
						noti_Value = noti_Value + 1;
					}

					// Create a PendingIntent for the summary notification.
					Intent summaryIntent = new Intent(this, FFMainActivityNew.class);
					summaryIntent.putExtra("notification", "Summary Notification Clicked");
					summaryIntent.putExtra("notification_id", bundleNotificationId);
					summaryIntent
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

					// FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent but replaces
					// its extras with this intent's extras.
					PendingIntent summaryPendingIntent = PendingIntent.getActivity(this,
							bundleNotificationId, summaryIntent, PendingIntent.FLAG_UPDATE_CURRENT);

					// Android Oreo
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
						// The size counts every channel the app has, including CHANNEL_ID. On a
						// fresh install the first message sees 1 channel and creates two more,
						// giving 3; later messages see 3 and skip this block.
						if (notificationManager.getNotificationChannels().size() < 2) {
							// On API 26+ the channel's importance decides sound. The summary sits
							// on this low-importance channel, so it shows without a sound and only
							// the single notification alerts.
							NotificationChannel bundleChannel = new NotificationChannel("bundle_channel_id",
									"bundle_channel_name", NotificationManager.IMPORTANCE_LOW);
							notificationManager.createNotificationChannel(bundleChannel);

							NotificationChannel channel = new NotificationChannel("channel_id", "channel_name",
									NotificationManager.IMPORTANCE_DEFAULT);
							notificationManager.createNotificationChannel(channel);
						}

					}
					// Notification Builder Summary
					summaryNotificationBuilder = new NotificationCompat.Builder(this,
							"bundle_channel_id").setGroup(GROUP_KEY_NOTIFICATIONS)
									.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS)
									.setTicker(getResources().getString(R.string.app_name)).setGroupSummary(true)
									.setPriority(NotificationCompat.PRIORITY_DEFAULT)
									.setContentIntent(summaryPendingIntent).setAutoCancel(true);

					// The summary is marked with setGroupSummary(true) on the shared group key, so
					// the system bundles the single notifications under it. Both branches set the
					// same small icon; only API 21+ also gets the accent color.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						summaryNotificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
						summaryNotificationBuilder.setColor(getResources().getColor(R.color.ikea_blue));
					} else {
						summaryNotificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
					}

					// This intent targets the same activity as the summary. It differs only in its
					// "notification" extra text; its id extra is also 100.
					Intent singleNotificationIntent = new Intent(this, FFMainActivityNew.class);
					singleNotificationIntent.putExtra("notification", "Single notification clicked");
					singleNotificationIntent.putExtra("notification_id", singleNotificationId);
					singleNotificationIntent.setFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					PendingIntent singleNotificationPendingIntent = PendingIntent.getActivity(this,
							singleNotificationId, singleNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

					// Notification Builder single

					NotificationCompat.Builder singleNotificationBuilder = new NotificationCompat.Builder(this,
							"channel_id").setGroup(GROUP_KEY_NOTIFICATIONS)
									.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS)
									.setTicker(getResources().getString(R.string.app_name))
									.setGroupSummary(false)
									.setPriority(NotificationCompat.PRIORITY_DEFAULT)
									.setContentIntent(singleNotificationPendingIntent).setAutoCancel(true);

					// The single notification uses "channel_id" at default importance. setDefaults
					// for sound and lights takes effect only below API 26, where channels do not
					// exist.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						singleNotificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
						singleNotificationBuilder.setColor(getResources().getColor(R.color.ikea_blue));
					} else {
						singleNotificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
					}

					// "feed" shows fixed text and sets the "noti" flags. "start", "stop",
					// "submit", "sync" and "manager_review" copy the payload title and message
					// onto both notifications and set "noti_header". Any other type, including "",
					// only sets the single notification's text and sets no flag.
					if (mData.getNotificationType().equalsIgnoreCase("feed")) {

						singleNotificationBuilder.setContentTitle("New insight received!");
						singleNotificationBuilder.setContentText("Tap to explore");
						summaryNotificationBuilder.setContentTitle("New insight received!");
						summaryNotificationBuilder.setContentText("Tap to explore");
						// The static flag only lives as long as the process does. The "noti"
						// preference written next survives a process restart.
						FFMainActivityNew.feed_noti_boolean = true;
						PreferenceConnector.writeBoolean(this, "noti", true);
					} else if (mData.getNotificationType().equalsIgnoreCase("start")) {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());
						summaryNotificationBuilder.setContentTitle(mData.getTitle());
						summaryNotificationBuilder.setContentText(mData.getMessage());
						PreferenceConnector.writeBoolean(this, "noti_header", true);
					} else if (mData.getNotificationType().equalsIgnoreCase("stop")) {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());
						summaryNotificationBuilder.setContentTitle(mData.getTitle());
						summaryNotificationBuilder.setContentText(mData.getMessage());
						PreferenceConnector.writeBoolean(this, "noti_header", true);

					}  else if (mData.getNotificationType().equalsIgnoreCase("submit")) {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());
						summaryNotificationBuilder.setContentTitle(mData.getTitle());
						summaryNotificationBuilder.setContentText(mData.getMessage());
						PreferenceConnector.writeBoolean(this, "noti_header", true);

					} else if (mData.getNotificationType().equalsIgnoreCase("sync")) {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());
						summaryNotificationBuilder.setContentTitle(mData.getTitle());
						summaryNotificationBuilder.setContentText(mData.getMessage());
						PreferenceConnector.writeBoolean(this, "noti_header", true);

					} else if (mData.getNotificationType().equalsIgnoreCase("manager_review")) {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());
						summaryNotificationBuilder.setContentTitle(mData.getTitle());
						summaryNotificationBuilder.setContentText(mData.getMessage());
						PreferenceConnector.writeBoolean(this, "noti_header", true);

					} else {

						// The summary gets no title or text in this case, so it keeps only the
						// icon, ticker and intent set above.
						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());

					}

					ArrayList<NotificationsDTO> notiDTOList = new ArrayList<NotificationsDTO>();
					NotificationsDTO notificationsDTO = new NotificationsDTO();

					System.out.println("=====currentDate_today===== : " + currentDate_today);
					System.out.println("=====current_time_today===== : " + current_time_today);
					// These values are set at the top of this call, or stay unchanged if
					// formatting failed there.
					notificationsDTO.setTodays_date(currentDate_today);
					notificationsDTO.setCurrent_time(current_time_today);
					// This is epoch milliseconds as a string, read from a fresh Calendar. It can
					// be a few milliseconds later than the date and time stored above.
					notificationsDTO.setMobiletimestamp(String.valueOf(Calendar.getInstance().getTimeInMillis()));
					// For "feed" the saved record holds the payload title and message, not the
					// fixed text shown in the notification.
					notificationsDTO.setTitle(mData.getTitle());
					notificationsDTO.setDescription(mData.getMessage());
					notiDTOList.add(notificationsDTO);
					System.out.println("=====notificationsDTO.getTitle()===== : " + notificationsDTO.getTitle());
					System.out.println("=====notificationsDTO.getTitle()===== : " + notificationsDTO.getTitle());

					// The row is inserted before anything is posted, so a database failure means
					// no notification appears. DatabaseContext relies on the DBHandler.getInstance
					// call made earlier in this method.
					NotificationsDAO.getInstance().insertNotifications(DatabaseContext.getDBObject(1), notiDTOList);

					// The color is set again just before building. A later setColor replaces any
					// earlier one.
					summaryNotificationBuilder.setColor(getResources().getColor(R.color.ikea_blue));
					singleNotificationBuilder.setColor(getResources().getColor(R.color.ikea_blue));

					// Each single notification gets a new id from the counter, so older ones stay
					// visible. The summary always reuses id 100, so it is replaced and shows the
					// latest text.
					notificationManager.notify(noti_Value, singleNotificationBuilder.build());
					notificationManager.notify(bundleNotificationId, summaryNotificationBuilder.build());

					// Incrementing after posting means the next message starts one higher.
					// Example: posted as 101, so 102 is saved.
					noti_Value = noti_Value + 1;
					PreferenceConnector.writeInteger(this, "noti_value", noti_Value);

				} else if (roleId.equalsIgnoreCase("4")) {

					// Role "4" runs the same steps as role "5": same activity, channels, colors,
					// type handling and counter. A change to one of these two branches has to be
					// copied to the other.
					singleNotificationId = bundleNotificationId;
					String GROUP_KEY_NOTIFICATIONS = "bundle_notification_" + bundleNotificationId;
					// This branch shares the "noti_value" counter with the other roles, so ids
					// keep rising even when the signed-in role changes.
					int noti_Value = PreferenceConnector.readInteger(this, "noti_value", 0);
					PreferenceConnector.writeInteger(MyFirebaseMessagingService.this, "noti_value", noti_Value);
					if (noti_Value == bundleNotificationId) {
						noti_Value = noti_Value + 1;
					}
					// Create a PendingIntent for the summary notification.
					Intent summaryIntent = new Intent(this, FFMainActivityNew.class);
					summaryIntent.putExtra("notification", "Summary Notification Clicked");
					summaryIntent.putExtra("notification_id", bundleNotificationId);
					summaryIntent
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

					PendingIntent summaryPendingIntent = PendingIntent.getActivity(this,
							bundleNotificationId, summaryIntent, PendingIntent.FLAG_UPDATE_CURRENT);

					// Android Oreo
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
						if (notificationManager.getNotificationChannels().size() < 2) {
							NotificationChannel bundleChannel = new NotificationChannel("bundle_channel_id",
									"bundle_channel_name", NotificationManager.IMPORTANCE_LOW);
							notificationManager.createNotificationChannel(bundleChannel);

							NotificationChannel channel = new NotificationChannel("channel_id", "channel_name",
									NotificationManager.IMPORTANCE_DEFAULT);
							notificationManager.createNotificationChannel(channel);
						}

					}
					// Notification Builder Summary
					summaryNotificationBuilder = new NotificationCompat.Builder(this,
							"bundle_channel_id").setGroup(GROUP_KEY_NOTIFICATIONS)
									.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS)
									.setTicker(getResources().getString(R.string.app_name)).setGroupSummary(true)
									.setPriority(NotificationCompat.PRIORITY_DEFAULT)
									.setContentIntent(summaryPendingIntent).setAutoCancel(true);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						summaryNotificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
						summaryNotificationBuilder.setColor(getResources().getColor(R.color.ikea_blue));
					} else {
						summaryNotificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
					}

					Intent singleNotificationIntent = new Intent(this, FFMainActivityNew.class);
					singleNotificationIntent.putExtra("notification", "Single notification clicked");
					singleNotificationIntent.putExtra("notification_id", singleNotificationId);
					singleNotificationIntent.setFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					PendingIntent singleNotificationPendingIntent = PendingIntent.getActivity(this,
							singleNotificationId, singleNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

					// Notification Builder single

					NotificationCompat.Builder singleNotificationBuilder = new NotificationCompat.Builder(this,
							"channel_id").setGroup(GROUP_KEY_NOTIFICATIONS)
									.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS)
									.setTicker(getResources().getString(R.string.app_name))
									.setGroupSummary(false)
									.setPriority(NotificationCompat.PRIORITY_DEFAULT)
									.setContentIntent(singleNotificationPendingIntent).setAutoCancel(true);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						singleNotificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
						singleNotificationBuilder.setColor(getResources().getColor(R.color.ikea_blue));
					} else {
						singleNotificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
					}

					if (mData.getNotificationType().equalsIgnoreCase("feed")) {

						singleNotificationBuilder.setContentTitle("New insight received!");
						singleNotificationBuilder.setContentText("Tap to explore");
						summaryNotificationBuilder.setContentTitle("New insight received!");
						summaryNotificationBuilder.setContentText("Tap to explore");
						FFMainActivityNew.feed_noti_boolean = true;
						PreferenceConnector.writeBoolean(this, "noti", true);
					} else if (mData.getNotificationType().equalsIgnoreCase("start")) {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());
						summaryNotificationBuilder.setContentTitle(mData.getTitle());
						summaryNotificationBuilder.setContentText(mData.getMessage());
						PreferenceConnector.writeBoolean(this, "noti_header", true);
					} else if (mData.getNotificationType().equalsIgnoreCase("stop")) {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());
						summaryNotificationBuilder.setContentTitle(mData.getTitle());
						summaryNotificationBuilder.setContentText(mData.getMessage());
						PreferenceConnector.writeBoolean(this, "noti_header", true);

					}  else if (mData.getNotificationType().equalsIgnoreCase("submit")) {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());
						summaryNotificationBuilder.setContentTitle(mData.getTitle());
						summaryNotificationBuilder.setContentText(mData.getMessage());
						PreferenceConnector.writeBoolean(this, "noti_header", true);

					} else if (mData.getNotificationType().equalsIgnoreCase("sync")) {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());
						summaryNotificationBuilder.setContentTitle(mData.getTitle());
						summaryNotificationBuilder.setContentText(mData.getMessage());
						PreferenceConnector.writeBoolean(this, "noti_header", true);

					}  else if (mData.getNotificationType().equalsIgnoreCase("manager_review")) {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());
						summaryNotificationBuilder.setContentTitle(mData.getTitle());
						summaryNotificationBuilder.setContentText(mData.getMessage());
						PreferenceConnector.writeBoolean(this, "noti_header", true);

					} else {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());

					}

					ArrayList<NotificationsDTO> notiDTOList = new ArrayList<NotificationsDTO>();
					NotificationsDTO notificationsDTO = new NotificationsDTO();

					System.out.println("=====currentDate_today===== : " + currentDate_today);
					System.out.println("=====current_time_today===== : " + current_time_today);
					notificationsDTO.setTodays_date(currentDate_today);
					notificationsDTO.setCurrent_time(current_time_today);
					notificationsDTO.setMobiletimestamp(String.valueOf(Calendar.getInstance().getTimeInMillis()));
					notificationsDTO.setTitle(mData.getTitle());
					notificationsDTO.setDescription(mData.getMessage());
					notiDTOList.add(notificationsDTO);
					System.out.println("=====notificationsDTO.getTitle()===== : " + notificationsDTO.getTitle());
					System.out.println("=====notificationsDTO.getTitle()===== : " + notificationsDTO.getTitle());

					// As with role "5", the insert comes before posting, so an insert failure
					// leaves no notification and no counter change.
					NotificationsDAO.getInstance().insertNotifications(DatabaseContext.getDBObject(1), notiDTOList);

					summaryNotificationBuilder.setColor(getResources().getColor(R.color.ikea_blue));
					singleNotificationBuilder.setColor(getResources().getColor(R.color.ikea_blue));

					// The single notification is posted under the counter value and the summary
					// under the fixed id 100, as in the role "5" branch.
					notificationManager.notify(noti_Value, singleNotificationBuilder.build());
					notificationManager.notify(bundleNotificationId, summaryNotificationBuilder.build());

					noti_Value = noti_Value + 1;
					// The counter is saved only after both notify calls succeed.
					PreferenceConnector.writeInteger(this, "noti_value", noti_Value);

				} else if (roleId.equalsIgnoreCase("3")) {
					// Role "3" follows the same steps but targets ManagerMainActivityNew and also
					// clears a feed counter preference. Its type handling matches the other roles.
					singleNotificationId = bundleNotificationId;
					String GROUP_KEY_NOTIFICATIONS = "bundle_notification_" + bundleNotificationId;
					int noti_Value = PreferenceConnector.readInteger(this, "noti_value", 0);
					PreferenceConnector.writeInteger(MyFirebaseMessagingService.this, "noti_value", noti_Value);
					if (noti_Value == bundleNotificationId) {
						noti_Value = noti_Value + 1;
					}

					// "feeds_count_notification" is reset to 0 on every message for this role,
					// before the type is checked.
					PreferenceConnector.writeInteger(getApplicationContext(), "feeds_count_notification", 0);

					// Create a PendingIntent for the summary notification.
					Intent summaryIntent = new Intent(this, ManagerMainActivityNew.class);
					summaryIntent.putExtra("notification", "Summary Notification Clicked");
					summaryIntent.putExtra("notification_id", bundleNotificationId);
					summaryIntent
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

					PendingIntent summaryPendingIntent = PendingIntent.getActivity(this,
							bundleNotificationId, summaryIntent, PendingIntent.FLAG_UPDATE_CURRENT);

					// Android Oreo
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
						if (notificationManager.getNotificationChannels().size() < 2) {
							NotificationChannel bundleChannel = new NotificationChannel("bundle_channel_id",
									"bundle_channel_name", NotificationManager.IMPORTANCE_LOW);
							notificationManager.createNotificationChannel(bundleChannel);

							NotificationChannel channel = new NotificationChannel("channel_id", "channel_name",
									NotificationManager.IMPORTANCE_DEFAULT);
							notificationManager.createNotificationChannel(channel);
						}

					}
					// Notification Builder Summary
					summaryNotificationBuilder = new NotificationCompat.Builder(this,
							"bundle_channel_id").setGroup(GROUP_KEY_NOTIFICATIONS)
									.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS)
									.setTicker(getResources().getString(R.string.app_name)).setGroupSummary(true)
									.setPriority(NotificationCompat.PRIORITY_DEFAULT)
									.setContentIntent(summaryPendingIntent).setAutoCancel(true);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						summaryNotificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
						// This green color lasts only until the setColor call just before
						// building, which replaces it with the same color resource used for the
						// single notification.
						summaryNotificationBuilder.setColor(getResources().getColor(R.color.green_color));
					} else {
						summaryNotificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
					}

					Intent singleNotificationIntent = new Intent(this, ManagerMainActivityNew.class);
					singleNotificationIntent.putExtra("notification", "Single notification clicked");
					singleNotificationIntent.putExtra("notification_id", singleNotificationId);
					singleNotificationIntent.setFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					PendingIntent singleNotificationPendingIntent = PendingIntent.getActivity(this,
							singleNotificationId, singleNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

					// Notification Builder single

					NotificationCompat.Builder singleNotificationBuilder = new NotificationCompat.Builder(this,
							"channel_id").setGroup(GROUP_KEY_NOTIFICATIONS)
									.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS)
									.setTicker(getResources().getString(R.string.app_name))
									.setGroupSummary(false)
									.setPriority(NotificationCompat.PRIORITY_DEFAULT)
									.setContentIntent(singleNotificationPendingIntent).setAutoCancel(true);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						singleNotificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
						singleNotificationBuilder.setColor(getResources().getColor(R.color.ikea_blue));
					} else {
						singleNotificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
					}
					if (mData.getNotificationType().equalsIgnoreCase("feed")) {

						singleNotificationBuilder.setContentTitle("New insight received!");
						singleNotificationBuilder.setContentText("Tap to explore");
						summaryNotificationBuilder.setContentTitle("New insight received!");
						summaryNotificationBuilder.setContentText("Tap to explore");
						// The static flag is set on FFMainActivityNew even in this branch, whose
						// notifications open ManagerMainActivityNew.
						FFMainActivityNew.feed_noti_boolean = true;
						PreferenceConnector.writeBoolean(this, "noti", true);
					} else if (mData.getNotificationType().equalsIgnoreCase("start")) {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());
						summaryNotificationBuilder.setContentTitle(mData.getTitle());
						summaryNotificationBuilder.setContentText(mData.getMessage());
						PreferenceConnector.writeBoolean(this, "noti_header", true);
					} else if (mData.getNotificationType().equalsIgnoreCase("stop")) {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());
						summaryNotificationBuilder.setContentTitle(mData.getTitle());
						summaryNotificationBuilder.setContentText(mData.getMessage());
						PreferenceConnector.writeBoolean(this, "noti_header", true);

					} else if (mData.getNotificationType().equalsIgnoreCase("submit")) {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());
						summaryNotificationBuilder.setContentTitle(mData.getTitle());
						summaryNotificationBuilder.setContentText(mData.getMessage());
						PreferenceConnector.writeBoolean(this, "noti_header", true);

					} else if (mData.getNotificationType().equalsIgnoreCase("sync")) {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());
						summaryNotificationBuilder.setContentTitle(mData.getTitle());
						summaryNotificationBuilder.setContentText(mData.getMessage());
						PreferenceConnector.writeBoolean(this, "noti_header", true);

					} else if (mData.getNotificationType().equalsIgnoreCase("manager_review")) {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());
						summaryNotificationBuilder.setContentTitle(mData.getTitle());
						summaryNotificationBuilder.setContentText(mData.getMessage());
						PreferenceConnector.writeBoolean(this, "noti_header", true);

					} else {

						singleNotificationBuilder.setContentTitle(mData.getTitle());
						singleNotificationBuilder.setContentText(mData.getMessage());

					}

					ArrayList<NotificationsDTO> notiDTOList = new ArrayList<NotificationsDTO>();
					NotificationsDTO notificationsDTO = new NotificationsDTO();

					System.out.println("=====currentDate_today===== : " + currentDate_today);
					System.out.println("=====current_time_today===== : " + current_time_today);
					notificationsDTO.setTodays_date(currentDate_today);
					notificationsDTO.setCurrent_time(current_time_today);
					notificationsDTO.setMobiletimestamp(String.valueOf(Calendar.getInstance().getTimeInMillis()));
					notificationsDTO.setTitle(mData.getTitle());
					notificationsDTO.setDescription(mData.getMessage());
					notiDTOList.add(notificationsDTO);
					System.out.println("=====notificationsDTO.getTitle()===== : " + notificationsDTO.getTitle());
					System.out.println("=====notificationsDTO.getTitle()===== : " + notificationsDTO.getTitle());

					// If this insert throws, nothing is posted and "noti_value" stays at the value
					// written when the branch started.
					NotificationsDAO.getInstance().insertNotifications(DatabaseContext.getDBObject(1), notiDTOList);

					// This is the call that decides the summary color for this role, because it
					// comes after the green one set earlier.
					summaryNotificationBuilder.setColor(getResources().getColor(R.color.ikea_blue));
					singleNotificationBuilder.setColor(getResources().getColor(R.color.ikea_blue));

					// Same posting order as the other roles: the single notification first, under
					// the counter id, then the summary under id 100.
					notificationManager.notify(noti_Value, singleNotificationBuilder.build());
					notificationManager.notify(bundleNotificationId, summaryNotificationBuilder.build());

					noti_Value = noti_Value + 1;
					// Saving the incremented value lets the next message, whatever its role, start
					// from the next id.
					PreferenceConnector.writeInteger(this, "noti_value", noti_Value);


				}

			}

		} catch (Exception e) {
			// The exception is printed and dropped, so onMessageReceived carries on and still
			// schedules the worker.
			e.printStackTrace();
		}
	}

}
