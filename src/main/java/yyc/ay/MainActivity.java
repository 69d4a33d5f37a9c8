/*
 * Runs a chat screen that reads and posts text messages in the Bmob table "AYI", filtered to the
 * domain held in the static field ay. onCreate checks stored preferences for a name, a device
 * binding and an optional custom key, initialises Bmob, loads a word list when no custom key is
 * set, and queries messages. The query listener starts a real-time subscription, whose
 * onDataChange prepends each new message. Messages are kept newest-first in the parallel arrays
 * messages and messageAids; flush reverses them into displayTexts and messageAidsReversed for the
 * list and hides encrypted bodies. This activity sets pbaid, fzc and jmsc before starting other
 * screens, and onResume acts on the static nba and jmmy.
 */
package yyc.ay;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobRealTimeData;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.ValueEventListener;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity
{	
	String name = "";
	/**
	 * When 1, the arrays hold only the empty placeholder, so the next real-time message replaces
	 * it instead of being prepended.
	 */
	int emptyState = 0; //非空(0)||空(1)
	/**
	 * Set by each send so the next flush redraws even when the user has scrolled up.
	 */
	int forceRefresh = 0;
	String newDomain;//新域
	String newText;//新消息
	String newAid;//新消息的Aid
	private long lastSendTime = 0;//记录上次发送消息的时间
	int blockedCount = 0;
	int filledCount = 0;
	public static Activity act;
	JSONObject currentJson;
	String currentAid = "";
	/**
	 * Set by onResume after a blocklist change so flush redraws regardless of scroll position.
	 */
	int needRefresh = 0;
	/**
	 * Becomes 1 only in onConnectCompleted; gates the unsubscribe in onStop and the refilter in
	 * onResume.
	 */
	int connected = 0;
	/**
	 * Makes the first non-empty query result start the real-time connection exactly once.
	 */
	int firstLoad = 0;
	public static int glj = 0;
	public static int ifpbInitialized = 0;
	/**
	 * 1 when preferences "yyc3" hold a custom key; ttest then skips the word filter.
	 */
	int keyConfigured = 0;
	public static String ay = "核心";
	public static int an = 1;
	public static int ac = 1;
	EditText inputField;
	public static int ztqh = 0;
	public static String fzc, pbaid;
	String[] displayTexts;
	String[] messages;
	String[] messageAids;
	/**
	 * Oldest-first copies built by flush; their indexes match the list rows and displayTexts.
	 */
	String[] reversedMessages;
	String[] messageAidsReversed;
	String[] messagesTemp;
	String[] messageAidsTemp;
	public static String[] glc = new String[0];
	public static String[] ifpb;
	public static int nba = 0;// 0 none, 1 refresh, 2 at, 3 encrypted send
	BmobRealTimeData realTimeData;
	String deviceId;
	ListView listView;
	String inputText;
	public static String jmsc;
	public static String jmmy;
	String encryptedText;
	
	@Override
	public void onStop(){
		super.onStop();
		// Unsubscribes only after a connection has completed.
		if(connected==1){
			realTimeData.unsubTableUpdate("AYI");
		}
	}
	
	@Override
	public void onRestart(){
		super.onRestart();
		// Reloads the message list before resubscribing; a subscribe failure closes the activity.
		queryData();
		try{
			realTimeData.subTableUpdate("AYI");
		}catch(Exception e){
			Toast.makeText(MainActivity.this,"服务器连接失败",Toast.LENGTH_LONG).show();
			finish();
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// nba 1 refilters the arrays already in memory against the current blocklist without a new
		// query.
		if(connected==1 && nba == 1){
			nba = 0;
			needRefresh = 1;
			pbflush();
		}
		if(nba == 2){
			EditText editText = findViewById(R.id.mainEditText2);
			String originalTemp = editText.getText().toString();
			// Appends "@", the name and a space, then puts the caret after them: "hi" plus "bob"
			// gives "hi@bob " with the caret at 2+3+2=7.
			editText.setText(originalTemp + "@" + pbActivity.at + " ");
			editText.setSelection(originalTemp.length()+pbActivity.at.length()+2);
			nba = 0;
		}
		if(nba == 3){
			nba = 0;
			// nba 3 sends the current input encrypted with the passphrase in jmmy.
			jmfs(jmmy);
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		firstLoad = 1;
		// ifpb is static and outlives the activity, so it is created only once per process and
		// keeps blocked ids across recreation.
		if(ifpbInitialized == 0){
			ifpb = new String[0];
			ifpbInitialized = 1;
		}
        deviceId = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
		// Without an Android id the activity closes; that id is later bound in preferences and
		// attached to every message.
		if(deviceId==null||deviceId.equals("")){
			finish();
	 	}
		// When ac or an is 0, the screen held in that class's static act is finished.
		if(ac == 0){
			qhActivity.act.finish();
		}
		if(an == 0){
			nameActivity.act.finish();
		}
		act = this;
		messages = new String[1];
		messages[0] = "加载中(๑‾ ꇴ ‾๑)………";
		// The theme must be set before super.onCreate and setContentView to take effect.
		if(ztqh == 1){
			setTheme(R.style.AppTheme_Light);
        }
        super.onCreate(savedInstanceState);
		SharedPreferences sharedPreferences = getSharedPreferences("yyc", Activity.MODE_PRIVATE); 
		// "nullnullnull" is the default that marks a missing key: a missing name opens
		// nameActivity, and a missing "ts" opens tsActivity.
		if(sharedPreferences.getString("name","nullnullnull").equals("nullnullnull")){
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, nameActivity.class);
			startActivity(intent);
		}else if(sharedPreferences.getString("ts","nullnullnull").equals("nullnullnull")){
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, tsActivity.class);
			startActivity(intent);
			name = sharedPreferences.getString("name","nullnullnull");
		}else{
			name = sharedPreferences.getString("name","nullnullnull");
		}
		// The first run stores the device id as "aid"; if a later run finds a different stored id,
		// the activity closes.
		if(sharedPreferences.getString("aid","nullnullnull").equals("nullnullnull")){
			SharedPreferences.Editor editor = sharedPreferences.edit(); 
			editor.putString("aid",deviceId);
			editor.apply();
		}else if(!sharedPreferences.getString("aid","nullnullnull").equals(deviceId)){
			finish();
		}
		SharedPreferences sharedPreferences3 = getSharedPreferences("yyc3", Activity.MODE_PRIVATE);
		// Without a custom key the default app id is used and the word list is fetched unless glj
		// shows it is already loaded; with a key the title gains a leading '*'.
		if(sharedPreferences3.getString("key","nullnullnull").equals("nullnullnull")){
			Bmob.initialize(this,"YOUR_BMOB_APP_ID");
			getActionBar().setTitle("当前域:"+ay);
			if(glj == 0){
				getgl();
			}
		}else{
			keyConfigured = 1; 
			getActionBar().setTitle("*当前域:"+ay);
			Bmob.initialize(this,sharedPreferences3.getString("key","nullnullnull"));
		}
		getActionBar().setDisplayShowHomeEnabled(false);
		setContentView(R.layout.main);
		inputField = findViewById(R.id.mainEditText2);
        listView = findViewById(R.id.mainListView1);
        // Shows the loading placeholder until the query listener replaces the adapter.
        listView.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, messages));
		queryData();
		listView.setOnItemLongClickListener(new PbItemLongClickListener());
		listView.setOnItemClickListener(new ItemClickListener());
		Button button = findViewById(R.id.mainButton1);
		button.setOnLongClickListener(new ButtonLongClickListener());
    }
	
	class ButtonLongClickListener implements Button.OnLongClickListener{
		public boolean onLongClick(View v){
			String tempInputText = inputField.getText().toString();
			// Only non-empty input opens jmActivity; returning false leaves the long press
			// unconsumed.
			if(tempInputText.length()>0){
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, jmActivity.class);
				startActivity(intent);
			}else{
				Toast.makeText(MainActivity.this,"请输入点什么",Toast.LENGTH_SHORT).show();
			}
			return false;
		}
	}
	
	/**
	 * Each call creates a fresh BmobRealTimeData; an exception retries by calling itself again.
	 */
	public void yycjt(){
		try{
			realTimeData = new BmobRealTimeData();
			realTimeData.start(new RealTimeListener());
		}catch(Exception e){
			Toast.makeText(MainActivity.this,"尝试重新连接",Toast.LENGTH_LONG).show();
			yycjt();
		}
	}
	
	public void yyc3(View view){//一般发送
		inputText = inputField.getText().toString();
		// Rate limit: a send at 10000 ms followed by one at 12500 ms gives 2500 < 3000, so the
		// second is rejected and lastSendTime stays 10000.
		if(System.currentTimeMillis() - lastSendTime < 3000) {
			Toast.makeText(MainActivity.this,"3秒才能发送一条信息",Toast.LENGTH_SHORT).show();
		}else{
			lastSendTime = System.currentTimeMillis();
			forceRefresh = 1;
			if(ttest()==0){
				// The "核心" domain allows 100 characters and others allow 1000; empty input
				// re-queries instead of sending.
				if(ay.equals("核心")&&inputText.length()>100)
					Toast.makeText(MainActivity.this,"核心域字数限制100",Toast.LENGTH_LONG).show();
				else if(inputText.length()>1000)
					Toast.makeText(MainActivity.this,"字数限制1000",Toast.LENGTH_LONG).show();
				else if(inputText.length()>0){
					AYI item = new AYI();
					// The body is the name, a full-width colon, then the text; flush splits on
					// that colon to recover the name.
					item.sets(name+"："+inputText);
					item.sety(ay);
					item.setaaid(deviceId);
					item.save(new SendMessageListener());
				}else{
					queryData();
				}
			}
		}
	}
	
	public void jmfs(String key){//加密发送
		inputText = inputField.getText().toString();
		// Encryption happens first, and a failure returns before the rate limit or lastSendTime is
		// touched.
		try{
			encryptedText = encrypt(key, inputText);
		}catch(Exception e){
			Toast.makeText(MainActivity.this,"加密失败",Toast.LENGTH_SHORT).show();
			return;
		}
		if(System.currentTimeMillis() - lastSendTime < 3000) {
			Toast.makeText(MainActivity.this,"3秒才能发送一条信息",Toast.LENGTH_SHORT).show();
		}else{
			lastSendTime = System.currentTimeMillis();
			forceRefresh = 1;
			if(ttest()==0){
				// The length limits are checked on the plaintext, not on the longer hex
				// ciphertext.
				if(ay.equals("核心")&&inputText.length()>100)
					Toast.makeText(MainActivity.this,"核心域字数限制100",Toast.LENGTH_LONG).show();
				else if(inputText.length()>1000)
					Toast.makeText(MainActivity.this,"字数限制1000",Toast.LENGTH_LONG).show();
				else if(inputText.length()>0){
					AYI item = new AYI();
					// The marker text, then 'ˇ', then the hex ciphertext; flush detects the
					// marker, and ItemClickListener takes everything after 'ˇ'.
					item.sets(name+"："+"(这是一条AES加密信息，如果您看到该提示，请升级至v2.9.0及其以上版本)ˇ"+encryptedText);
					item.sety(ay);
					item.setaaid(deviceId);
					item.save(new SendEncryptedListener());
				}
			}
		}
	}
	
	public void queryData(){
		try{
			BmobQuery query = new BmobQuery<>("AYI");
			query.addWhereEqualTo("y",ay);
			// Fetches the newest 300 rows for "核心" and 1000 otherwise, ordered by descending
			// createdAt so index 0 is the newest.
			if(ay.equals("核心")){
				query.setLimit(300);
			}else{
				query.setLimit(1000);
			}
			query.order("-createdAt");
			// The counters are reset here because QueryMessagesListener increments them while
			// filling the arrays.
			blockedCount = 0;
			filledCount = 0;
			query.findObjectsByTable(new QueryMessagesListener());
		}catch(Exception e){
			queryData();
			Toast.makeText(MainActivity.this,"尝试重连",Toast.LENGTH_SHORT).show();
		}
	}
	
	public void flush(){//逻辑顺时针正转180度
		// Skips redrawing when the last visible row is more than three above the end and no
		// refresh is forced: with 50 rows and row 40 visible, 40 < 47, so the view is left alone.
		if(listView.getLastVisiblePosition()<(listView.getCount()-3)&&(forceRefresh == 0)&&(needRefresh == 0)){
		
		}else{
			needRefresh = 0;
			forceRefresh =0;
			// Reverses the arrays so the oldest message is at the top and the newest at the
			// bottom.
			reversedMessages = new String[messages.length];
			for(int i=0;i<messages.length;i++){
				reversedMessages[i] = messages[messages.length - i -1];
			}
			messageAidsReversed = new String[messageAids.length];
			for(int i=0;i<messageAids.length;i++){
				messageAidsReversed[i] = messageAids[messageAids.length - i -1];
			}
			displayTexts = new String[reversedMessages.length];
			for(int i=0;i<reversedMessages.length;i++){
				// The display shows only the sender and a tag for encrypted messages, while
				// reversedMessages keeps the full text for the click handler.
				if(reversedMessages[i].contains("(这是一条AES加密信息，如果您看到该提示，请升级至v2.9.0及其以上版本)ˇ")){
					String nameTemp = reversedMessages[i].split("：",2)[0];
					displayTexts[i] = nameTemp+"："+"【加密信息】";
				}else{
					displayTexts[i] = reversedMessages[i];
				}
			}
			listView.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, displayTexts));
		}
	}
	
	public void pbflush(){
		int blockedMessages = 0;
		// The first pass counts blocked ids to size the new arrays; the second copies the rest,
		// keeping messages and messageAids aligned.
		for(int i=0;i<messageAids.length;i++){
			if(pbjc(messageAids[i])==1){
				blockedMessages++;
			}
		}
		String[] tempMessages = new String[messages.length-blockedMessages];
		String[] tempMessageAids = new String[messages.length-blockedMessages];
		int newCount = 0;
		for(int i=0;i<messages.length;i++){
			if(pbjc(messageAids[i])==0){
				tempMessages[newCount] = messages[i];
				tempMessageAids[newCount] = messageAids[i];
				newCount++;
			}
		}
		messages = new String[tempMessages.length];
		messageAids = new String[tempMessageAids.length];
		for(int i=0;i<messages.length;i++){
			messages[i] = tempMessages[i];
			messageAids[i] = tempMessageAids[i];
		}
		flush();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.layout.menu,menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()){
			case R.id.yyc1:
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, qhActivity.class);
				startActivity(intent);
				break;
			case R.id.menuyyc1:
				// Appends ay to preferences "yyc2" under the string of counter ls: with ls=2 it
				// stores "2"→ay and sets ls to 3.
				SharedPreferences sharedPreferences = getSharedPreferences("yyc2", Activity.MODE_PRIVATE);
				int ls = sharedPreferences.getInt("ls",0);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString(Integer.toString(ls),ay);
				editor.putInt("ls",ls+1);
				editor.apply();
				Toast.makeText(MainActivity.this,"已收藏至切换域",Toast.LENGTH_SHORT).show();
				break;
			case R.id.yyc2:
				Intent intent2 = new Intent();
				intent2.setClass(MainActivity.this, jzabActivity.class);
				startActivity(intent2);
				break;
		}

		return true;
	}
	private long lastBackTime = 0;//记录第一次点击返回的时间
	@Override
	public void onBackPressed(){
		if(System.currentTimeMillis() - lastBackTime > 2000) {//lastBackTime初始为0所以会显示，之后只有时间间隔超过2S才会显示
			Toast.makeText(MainActivity.this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
			lastBackTime = System.currentTimeMillis();
		} else {
			// realTimeData is null until yycjt has run, so it is checked first.
			if(realTimeData!=null){
				realTimeData.unsubTableUpdate("AYI");
			}
			finish();
		}
	}
	
	public int ttest(){
		// Returns 1 and shows a toast when the input contains any entry of glc; glc starts empty,
		// so nothing matches until the list loads.
		if(keyConfigured == 0){
			for(int i = 0;i<glc.length;i++){
				if(inputText.contains(glc[i])){
					Toast.makeText(MainActivity.this,"和谐上网，平安生活！",Toast.LENGTH_SHORT).show();
					return 1;
				}
			}
			return 0;
		}else{
			return 0;
		}
	}
	
	/**
	 * Linear scan that returns 1 when the id equals any entry in ifpb, and 0 otherwise.
	 */
	public int pbjc(String checkedAid){
		if(ifpb.length>0){
			for(int i=0;i<ifpb.length;i++){
				if(ifpb[i].equals(checkedAid)){
					return 1;
				}
			}
		}
		return 0;
	}
	
	public void getgl(){
		// Fetches only column "s" from up to 1000 "PB" rows whose y is "屏蔽"; the listener stores
		// them in glc.
		BmobQuery query = new BmobQuery<>("PB");
		query.addWhereEqualTo("y","屏蔽");
		query.setLimit(1000);
		query.addQueryKeys("s");
		query.order("-updatedAt");
		query.findObjectsByTable(new QueryBlocklistListener());
	}
	
	public static String encrypt(String seed, String cleartext) throws Exception {
        // Turns the passphrase into a key and returns the ciphertext as upper-case hex; decrypt
        // reverses both steps.
        byte[] rawKey = getRawKey(seed.getBytes());
        byte[] result = encrypt(rawKey, cleartext.getBytes());
        return toHex(result);
    }
	
	public static String decrypt(String seed, String encrypted) throws Exception {
        byte[] rawKey = getRawKey(seed.getBytes());
        byte[] enc = toByte(encrypted);
        byte[] result = decrypt(rawKey, enc);
        return new String(result);
    }
	
	private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        // Seeding SHA1PRNG with the passphrase makes the generator produce the same 128-bit key
        // for the same passphrase, which is how decrypt recreates the sender's key.
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG","Crypto");
        sr.setSeed(seed);   
        kgen.init(128, sr);
        return kgen.generateKey().getEncoded();
    }
	
	private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // "AES" alone uses the provider's default mode and padding, and decrypt must use the same
        // transformation.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(clear);
	}
	
	private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }
	
	private static String toHex(String txt) {
        return toHex(txt.getBytes());
    }
	
	private static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    private static byte[] toByte(String hexString) {
        // Two hex characters make one byte, and a trailing odd character is ignored: "0AFF" gives
        // 0x0A and 255, which byteValue stores as -1.
        int len = hexString.length()/2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2*i, 2*i+2), 16).byteValue();
        return result;
    }

    private static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2*buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }
    private static final String HEX = "0123456789ABCDEF";
    private static void appendHex(StringBuffer sb, byte b) {
        // Writes the high nibble, then the low one; the masks are needed because >> sign-extends,
        // so byte -1 yields (b>>4)&0x0f = 15, which is 'F'.
        sb.append(HEX.charAt((b>>4)&0x0f)).append(HEX.charAt(b&0x0f));
    }
	//监听器开始
	class PbItemLongClickListener implements AdapterView.OnItemLongClickListener{
		
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The reversed array is null until the first flush, so long presses before that are
			// ignored.
			if(messageAidsReversed==null){
				return false;
			}
			MainActivity.pbaid = messageAidsReversed[position];
			MainActivity.fzc = displayTexts[position];
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, pbActivity.class);
			startActivity(intent);
			return true;
		}
		
	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener{
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The text after the first 'ˇ' is the hex ciphertext, handed to jm2Activity through
			// the static jmsc.
			if(reversedMessages!=null&&reversedMessages[position].contains("(这是一条AES加密信息，如果您看到该提示，请升级至v2.9.0及其以上版本)ˇ")){
				MainActivity.jmsc = reversedMessages[position].split("ˇ",2)[1];
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, jm2Activity.class);
				startActivity(intent);
			}
		}
		
	}
	
	class SendMessageListener extends SaveListener<String>{
		@Override
		public void done(final String objectId, final BmobException exception)
		{
			// The input is cleared only after the server accepts the message.
			if(exception==null){
				inputField.setText("");
			}else{
				Toast.makeText(MainActivity.this,"发送失败",Toast.LENGTH_LONG).show();
			}
		}
	}
	
	class SendEncryptedListener extends SaveListener<String>{
		
		@Override
		public void done(final String objectId, final BmobException exception)
		{
			if(exception==null){
				inputField.setText("");
			}else{
				Toast.makeText(MainActivity.this,"发送失败",Toast.LENGTH_LONG).show();
			}
		}
	}
	
	class QueryMessagesListener extends QueryListener<JSONArray>{
		
		@Override
		public void done(final JSONArray array, final BmobException exception)
		{
			if(exception==null){
				// An empty result installs a single placeholder with aid "null", sets emptyState
				// and still starts the real-time connection.
				if(array.length()==0){
					messageAids = new String[1];
					messageAids[0] = "null";
					messages = new String[1];
					messages[0] = "这里空空如也╮(╯▽╰)╭";
					emptyState = 1;
					yycjt();
					flush();
				}else{
					// The first pass counts rows from blocked authors so the arrays get their
					// exact size; rows with JSON errors are skipped.
					for(int i = 0;i<array.length();i++){
						try{
							currentJson = array.getJSONObject(i);
							currentAid = currentJson.getString("aaid");
							if(pbjc(currentAid)==1){
								blockedCount++;
							}
						}catch(JSONException jsonexception){	
						}
					}
					messageAids = new String[array.length()-blockedCount];
					messages = new String[array.length()-blockedCount];
					for(int i = 0;i<array.length();i++){
						try{
							currentJson = array.getJSONObject(i);
							currentAid = currentJson.getString("aaid");
							if(pbjc(currentAid)==0){
								messageAids[filledCount] = currentJson.getString("aaid");
								messages[filledCount] = currentJson.getString("s");
								filledCount++;
							}
						}catch(JSONException jsonexception){	
						}
					}
					// The real-time connection is started only on the first successful load; later
					// reloads just redraw.
					if(firstLoad == 1){
						firstLoad = 0;
						yycjt();
					}
					flush();
				}
			}else{
				Toast.makeText(MainActivity.this,"连接服务器失败，可手动换域尝试重连",Toast.LENGTH_LONG).show();
			}
		}
	}
	
	class QueryBlocklistListener extends QueryListener<JSONArray>{
		
		@Override
		public void done(final JSONArray array, final BmobException exception)
		{
			if(exception==null){
				if(array.length()==0){
					glc = new String[1];
					glc[0] = "jsbshdbdhxbuebhdhdhdhdbx";
				}else{
					glc = new String[array.length()];
					for(int i = 0;i<array.length();i++){
						try{
							JSONObject blockedJson = array.getJSONObject(i);
							glc[i] = blockedJson.getString("s");
						}catch(JSONException blockedJsonException){	
						}
					}
				}
				// glj is static, so later onCreate calls skip refetching the word list.
				glj = 1;
			}
		}
	}
	
	class RealTimeListener implements ValueEventListener{
		
		@Override
		public void onDataChange(JSONObject data){
			try{
				// The update payload sits under "data", with fields y, s and aaid.
				JSONObject newJson = data.getJSONObject("data");
				newDomain = newJson.getString("y");
				newText = newJson.getString("s");
				newAid = newJson.getString("aaid");
			}catch(JSONException e){
			}
			// Messages from other domains or from blocked authors are ignored.
			if(newDomain.equals(ay)){
				if(pbjc(newAid)==0){
					if(emptyState!=1){
						// Prepends the new message at index 0 to keep newest-first order: [b,a]
						// plus c becomes [c,b,a].
						messagesTemp = new String[messages.length+1];//新数组比源数组多一个位置
						messageAidsTemp = new String[messageAids.length+1];
						for(int i=1;i<messages.length+1;i++){//逐个对应源数组内容至新临时数组
							messagesTemp[i] = messages[i-1];
						}
						for(int i=1;i<messageAids.length+1;i++){
							messageAidsTemp[i] = messageAids[i-1];
						}
						messagesTemp[0] = newText;//新消息添加至第一个位置
						messageAidsTemp[0] = newAid;
						messageAids = new String[messageAids.length+1];//源数组更新
						messages = new String[messages.length+1];
						for(int i=0;i<messages.length;i++){//源数组更新所用的多余两行
							messages[i] = messagesTemp[i];
						}
						for(int i=0;i<messageAids.length;i++){
							messageAids[i] = messageAidsTemp[i];
						}
						flush();
					}else{
						// The first real message replaces the empty placeholder.
						emptyState = 0;
						messageAids = new String[1];
						messageAids[0] = newAid;
						messages = new String[1];
						messages[0] = newText;
						flush();
					}
				}
			}
		}
		
		@Override
		public void onConnectCompleted(Exception ex){
			if(ex!=null){
				Toast.makeText(MainActivity.this,"服务器连接失败",Toast.LENGTH_LONG).show();
				return;
			}
			// connected is set before subscribing, so onStop unsubscribes even if the subscribe
			// call then throws.
			connected = 1;
			try{
			realTimeData.subTableUpdate("AYI");
			}catch(Exception e){
				Toast.makeText(MainActivity.this,"服务器连接失败",Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}
}
