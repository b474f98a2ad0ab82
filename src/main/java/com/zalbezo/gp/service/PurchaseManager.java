/*
 * Recovers in-app purchases that were paid but not yet credited or consumed, by matching Play
 * billing's owned items and locally stored order rows against the payment servers.
 * restorePurchases records the user identifiers and starts a chain: a background check for the
 * Play Store app, billing setup and an inventory query, then database reads on worker threads
 * whose results reach PurchaseHandler as messages. For each stored order the handler asks the
 * order-check endpoint, and the returned Status and Code decide whether the order is resubmitted,
 * its receipt verified, a replenishment requested, the Play purchase consumed or the local row
 * deleted. purchaseList, inventory, gorId, finishedCount and billingHelper are shared by worker
 * threads, HTTP callbacks and the handler, and each stage fills them before posting the message
 * that reads them. When the store is missing, billing setup fails or no usable Play-linked rows
 * remain, orders of other payment modes are checked instead.
 */
package com.zalbezo.gp.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalbezo.gp.api.GameConfig;
import com.zalbezo.gp.db.DatabaseManager;
import com.zalbezo.gp.db.DbUtil;
import com.zalbezo.gp.model.PurchaseOrder;
import com.zalbezo.gp.utils.AesUtil;
import com.zalbezo.gp.utils.BillingHelper;
import com.zalbezo.gp.utils.BillingResult;
import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.gp.utils.HttpCallback;
import com.zalbezo.gp.utils.HttpUtil;
import com.zalbezo.gp.utils.Inventory;
import com.zalbezo.gp.utils.JsonUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.LoginCache;
import com.zalbezo.gp.utils.MResource;
import com.zalbezo.gp.utils.Md5Utils;
import com.zalbezo.gp.utils.Purchase;
import com.zalbezo.gp.utils.SpUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PurchaseHandler is a non-static inner class that holds a reference to this manager; the
 * annotation silences the lint warning about that.
 */
@SuppressLint("HandlerLeak")
public class PurchaseManager
{
  /**
   * Used for toasts, resource lookups, preferences, the package list and GameConfig lookups on
   * every request.
   */
  private Context context;
  private PurchaseHandler handler;
  /**
   * Orders read from the local database for the current stage; replaced by queryOtherPayments,
   * appended to by loadPurchases and queryUnconsumedOrders, and read by the handler after the
   * filling thread posts its message.
   */
  private List<PurchaseOrder> purchaseList;
  /**
   * Play purchases owned at query time, in the same order as inv.getAllOwnedSkus(); its size is
   * the number of consume callbacks awaited before billing is torn down.
   */
  private List<Purchase> inventory;
  /**
   * Counts finished consume callbacks, successful or not; it is never reset here, so one manager
   * handles one restore run.
   */
  private int finishedCount;
  /**
   * Message codes for PurchaseHandler; they must stay distinct from 0, 1 and 2, which the handler
   * also dispatches on for verification and network outcomes.
   */
  private int msgConsumeList = 1024;
  private int msgPendingInventory = 1023;
  private int msgOtherPayments = 1022;
  private int msgUnconsumed = 1021;
  private int msgNoStore = 1020;
  private int msgCheckStore = 1019;
  private int msgVerified = 1018;
  private int msgReplenish = 1017;
  /**
   * restorePurchases starts the chain only when this is not 1.
   */
  private int initState;
  /**
   * Appended after the sorted parameter values in replenishOrder before the MD5 sign is taken, so
   * it must match what the server appends.
   */
  String signSuffix = "";
  /**
   * Both hosts are resolved in verifyGoogleAndSubmit; a loopback answer for either one changes the
   * verification path.
   */
  private String googleHost = "android.clients.google.com";
  private String mtalkHost = "mtalk.google.com";
  private String uid;
  private String lnid;
  private String serverId;
  /**
   * Order id of the last owned purchase seen by queryListener; submitOrderInfo falls back to it
   * for Gorid when no Play purchase object is passed.
   */
  private String gorId;
  /**
   * Extra client text passed to restorePurchases and sent as Ctext in replenishOrder;
   * submitOrderInfo sends the value stored on each order row instead.
   */
  private String cText;
  /**
   * Holds the worker that loads database rows for owned purchases; only its id is logged after
   * start.
   */
  private Thread queryThread;

  /**
   * Receives the result of one consumeAsync call and, on success, removes the matching local order
   * row so it is not retried on the next restore.
   */
  class ConsumeListener
    implements BillingHelper.ConsumeFinishedListener
  {
    /**
     * May be null when the consume came from a Play purchase with no database row, as in the
     * msgVerified and replenish paths; then no row is deleted.
     */
    PurchaseOrder purchase;
    
    public ConsumeListener(PurchaseOrder purchase)
    {
      this.purchase = purchase;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, BillingResult result)
    {
      LogUtil.i("" + result.getMessage());
      // Only a successful consume shows the success toast and deletes the row; a failed one leaves
      // the row for a later run.
      if (result.isSuccess())
      {
        try
        {
          Toast.makeText(context, MResource.getIdByName(context, "string", "order_consume_success"), Toast.LENGTH_LONG).show();
        }
        catch (Resources.NotFoundException e)
        {
          e.printStackTrace();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        LogUtil.i("");
        // The row key is the MD5 of the stored coOrderId exactly as kept in the database, which
        // deleteOrder computes.
        if (this.purchase != null)
        {
          deleteOrder(this.purchase.getCoOrderId());
        }
      }
      else
      {
        LogUtil.i("");
      }
      // Counted whether or not the consume succeeded; once the count equals the number of owned
      // purchases the billing helper is disposed. If fewer consumes are started than there are
      // owned purchases, this point is never reached and the helper stays alive.
      finishedCount += 1;
      if (finishedCount == inventory.size())
      {
        destroy();
        LogUtil.v("PayListener mHelper.dispose()");
      }
    }
  }

  /**
   * Runs on the Looper of the thread that built the manager; worker threads and HTTP callbacks
   * post here so billing calls and toasts happen on that thread.
   */
  class PurchaseHandler extends Handler
  {
    
    
    @Override
    public void handleMessage(Message msg)
    {
      super.handleMessage(msg);
      // Reached when owned Play purchases matched stored rows; msg.obj carries the Inventory so
      // each row can be paired with its Play purchase by SKU.
      if (msg.what == msgConsumeList) {
      	
        if ((purchaseList != null) && (purchaseList.size() != 0))
        {
          // May be null only if the message was sent without an inventory; then rows without a
          // usable order id are skipped rather than consumed.
          final Inventory inv = (Inventory)msg.obj;
          LogUtil.i("需要提交数量 list.size: " + purchaseList.size());
          for (int i=0; i < purchaseList.size(); i++)
          {
            final String googlePlayCoOrderId = purchaseList.get(i).getCoOrderId();
            // A blank coOrderId means there is nothing to ask the server about, so the else branch
            // consumes the matching Play purchase directly.
            if ((googlePlayCoOrderId != null) && !"".equals(googlePlayCoOrderId.trim()))
            {
              String orderId = decryptField(googlePlayCoOrderId);
              LogUtil.v("" + orderId);
              // decryptField yields an empty string when decryption throws, so an unreadable order
              // id is treated like a missing one and the purchase is consumed without a server
              // check.
              if ("".equals(orderId))
              {
                if (inv != null)
                {
                  Purchase mPurchase = inv.getPurchase(PurchaseManager.this.purchaseList.get(i).getSku());
                  consumeOrder(PurchaseManager.this.purchaseList.get(i), mPurchase);
                }
                
              }
              else
              {
                final PurchaseOrder purchase = PurchaseManager.this.purchaseList.get(i);
                
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("gameId", GameConfig.getInstance(context).gameId);
                
                params.put("", orderId);
                // Asks the server whether this order was already submitted; handleSubmitResult
                // chooses the next step from its Status and Code.
                HttpUtil.post(GameConfig.getInstance(context).checkGooglePayUrl, params, new HttpCallback()
                {
                  @Override
                public void onSuccess(String result, int id)
                  {
                    LogUtil.i("检查是否提交过订单返回结果：" + result);
                    handleSubmitResult(result, inv, purchase);
                  }
                  
                  @Override
                public void onFailure(Call call, Exception e, int id)
                  {
                    // A failed check only shows the network-error toast; the row stays in the
                    // database for the next run.
                    handler.sendEmptyMessage(2);
                  }
                });
              }
            }
            else if (inv != null)
            {
              Purchase mPurchase = inv.getPurchase(PurchaseManager.this.purchaseList.get(i).getSku());
              consumeOrder(PurchaseManager.this.purchaseList.get(i), mPurchase);
            }
          }
        }
      }
      else if (msg.what == msgUnconsumed)
      {
        // Reached from queryUnconsumedOrders when Play reports no owned items but rows with
        // request status 2 or 3 exist; with no Play purchase available, these orders can only be
        // resubmitted or verified from stored receipt data, never consumed.
        LogUtil.i("NOUNCONSUME_WHAT list.size: " + purchaseList.size());
        for (int i= 0; i < purchaseList.size(); i++)
        {
          String googlePlayCoOrderId = purchaseList.get(i).getCoOrderId();
          if ((googlePlayCoOrderId != null) && !"".equals(googlePlayCoOrderId.trim()))
          {
            String orderId = decryptField(googlePlayCoOrderId);
            LogUtil.v("" + orderId);
            // Rows whose order id cannot be decrypted are skipped silently here, unlike the
            // consume fallback in msgConsumeList.
            if (!"".equals(orderId))
            {
              final PurchaseOrder purchase = purchaseList.get(i);
              HashMap<String, String> params = new HashMap<String, String>();
              params.put("gameId", GameConfig.getInstance(context).gameId);
              params.put("", orderId);
              HttpUtil.post(GameConfig.getInstance(context).checkGooglePayUrl, params, new HttpCallback()
              {
                @Override
                public void onSuccess(String result, int id)
                {
                  handleUnconsumedResult(result, purchase);
                }
                
                // Failures are ignored on this path; the row is simply retried on the next
                // restore.
                @Override
                public void onFailure(Call call, Exception e, int id) {}
              });
            }
          }
        }
      }
      else if (msg.what == msgPendingInventory)
      {
        // Owned Play purchases with no matching database row are verified from their own receipt,
        // then consumed or replenished.
        if ((inventory != null) && (inventory.size() > 0)) {
          for (Purchase pt : inventory)
          {
          	
            LogUtil.v("" + pt.getSku());
            LogUtil.v("有未消耗订单，数据库没有找到数据");
            verifyGoogleAndSubmit(pt);
          }
        }
      }
      else if (msg.what == 0)
      {
        // Verification answered status 0: the link-error toast is shown and the Play purchase, if
        // one was attached, is consumed without crediting the order.
        LogUtil.i("");
        try
        {
          Toast.makeText(context, MResource.getIdByName(context, "string", "link_error"), Toast.LENGTH_SHORT).show();
        }
        catch (Resources.NotFoundException e)
        {
          e.printStackTrace();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        PurchaseOrder purchase = (PurchaseOrder)msg.getData().getSerializable("purchase");
        if (msg.obj != null)
        {
          Purchase mPurchase = (Purchase)msg.obj;
          consumeOrder(purchase, mPurchase);
        }
      }
      else if (msg.what == 1)
      {
        // Verification answered status 1: the order is resubmitted to the pay callback, with the
        // Play purchase when one was attached so its order id is sent.
        LogUtil.i("");
        PurchaseOrder purchase = (PurchaseOrder)msg.getData().getSerializable("purchase");
        if (msg.obj != null)
        {
          Purchase mPurchase = (Purchase)msg.obj;
          submitOrderInfo(purchase, mPurchase);
        }
        else
        {
          submitOrderInfo(purchase, null);
        }
      }
      else if (msg.what == 2)
      {
        // Shared network-failure outcome for the check, verification and pay-callback requests; it
        // only informs the user.
        LogUtil.e("");
        try
        {
          Toast.makeText(context, MResource.getIdByName(context, "string", "network_error"), Toast.LENGTH_LONG).show();
        }
        catch (Resources.NotFoundException e)
        {
          e.printStackTrace();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      else if (msg.what == msgOtherPayments)
      {
        // Orders of other payment modes are only resubmitted or deleted; there is no Play purchase
        // to consume for them.
        if ((purchaseList != null) && (purchaseList.size() > 0)) {
          for (final PurchaseOrder purchase : purchaseList)
          {
            String googlePlayCoOrderId = purchase.getCoOrderId();
            if ((googlePlayCoOrderId != null) && !"".equals(googlePlayCoOrderId.trim()))
            {
              String orderId = decryptField(googlePlayCoOrderId);
              LogUtil.v("" + orderId);
              if (!"".equals(orderId))
              {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("gameId", GameConfig.getInstance(context).gameId);
                params.put("", orderId);
                HttpUtil.post(GameConfig.getInstance(context).checkGooglePayUrl, params, new HttpCallback()
                {
                  @Override
                public void onSuccess(String result, int id)
                  {
                    handleOtherPaymentResult(result, purchase);
                  }
                  
                  @Override
                public void onFailure(Call call, Exception e, int id) {}
                });
              }
            }
          }
        }
      }
      else if (msg.what == msgNoStore)
      {
        // No Play Store package is installed, so billing cannot be set up and only other payment
        // modes are checked.
        LogUtil.i("设备没有安装谷歌商店");
        queryOtherPayments();
      }
      else if (msg.what == msgCheckStore)
      {
        LogUtil.i("");
        // The helper is created with the configured key and kept in the field because
        // consumeOrder, handleConsumeCheck and destroy all test it for null.
        billingHelper = new BillingHelper(context, GameConfig.getInstance(context).gmKey);
        billingHelper.startSetup(new BillingHelper.SetupFinishedListener()
        {
          @Override
        public void onSetupFinished(BillingResult result)
          {
            // A failed setup falls back to other payment modes; the null test covers a destroy
            // that ran before setup finished.
            if (!result.isSuccess()) {
              queryOtherPayments();
            } else if (billingHelper != null) {
              LogUtil.v("开始查询商品");
              billingHelper.queryInventoryAsync(queryListener);
            }
          }
        });
      }
      else if (msg.what == msgVerified)
      {
        // Sent by verifyGoogleAndSubmit when the receipt check says status 0 or the hosts resolve
        // to loopback; the purchase is consumed with no order row attached.
        if (msg.obj != null)
        {
          Purchase mPurchase = (Purchase)msg.obj;
          consumeOrder(null, mPurchase);
        }
      }
      else if ((msg.what == msgReplenish) && 
        (msg.obj != null))
      {
        // Sent when the receipt check says status 1; replenishOrder creates a new order on the
        // server for this Play purchase.
        Purchase mPurchase = (Purchase)msg.obj;
        replenishOrder(mPurchase);
      }
    }
  }

  /**
   * Null until msgCheckStore runs and after destroy; consumes are skipped while it is null.
   */
  BillingHelper billingHelper;
  /**
   * Entry point after billing setup: decides between the owned-purchase path and the database-only
   * path.
   */
  BillingHelper.InventoryListener queryListener = new BillingHelper.InventoryListener() {

    @Override
    public void onQueryInventoryFinished(BillingResult result, final Inventory inv)
    {
      // Ignores a result that arrives after destroy has cleared the helper.
      if (billingHelper != null) {
        // A failed query is only logged; no fallback to the database or other payment modes
        // follows.
        if (result.isFailure())
        {
          LogUtil.v("启动游戏查询失败 " + result.getMessage());
        }
        else
        {
          // Example: two owned SKUs give an inventory list of two purchases, so two consume
          // callbacks must finish before destroy runs.
          int size = inv.getAllOwnedSkus().size();
          LogUtil.d("" + size);
          if (size > 0)
          {
            // Built before the worker starts so the worker and later consume callbacks read a
            // complete list.
            inventory = new ArrayList<Purchase>();
            for (int i = 0; i < size; i++)
            {
              LogUtil.d("" + inv.getAllOwnedSkus().get(i));
              inventory.add(inv.getPurchase(inv.getAllOwnedSkus().get(i)));
              // Overwritten on each pass, so after the loop it holds the order id of the last
              // owned purchase.
              gorId = inventory.get(i).getOrderId();
            }
            
            // Database reads run off the handler thread; results return through a message so the
            // handler works on a filled purchaseList.
            queryThread = new Thread()
            {
              @Override
            public void run()
              {
                super.run();
                // Each owned purchase is looked up by its SKU and its Play order id; matches are
                // appended to purchaseList.
                for (int i = 0; i < inventory.size(); i++) {
                  loadPurchases(inv, i, inventory.get(i).getOrderId());
                }
                
                // No stored row matched any owned purchase, so each Play purchase is verified on
                // its own.
                if ((purchaseList == null) || (purchaseList.size() == 0)) {
                  handler.sendEmptyMessage(msgPendingInventory);
                }
                else
                {
                  for (int i=0; i < purchaseList.size(); i++)
                  {
                    PurchaseOrder order = purchaseList.get(i);
                    LogUtil.i("amount: " + decryptField(order.getAmount()) + "   getCoOrderId: " + decryptField(order.getCoOrderId()) + "  getProduct: " + order.getProduct());
                  }
                  // Carries the Inventory so the handler can fetch each row's Play purchase by
                  // SKU.
                  Message msg = handler.obtainMessage();
                  msg.obj = inv;
                  msg.what = msgConsumeList;
                  handler.sendMessage(msg);
                }
              }
            };
            queryThread.start();
            LogUtil.i("thread id: " + queryThread.getId());
          }
          else
          {
            LogUtil.i("谷歌没有未消耗商品,查询数据库");
            // With nothing owned in Play, rows already verified or submitted earlier may still
            // need crediting.
            queryUnconsumedOrders();
          }
        }
      }
    }
  };
  BillingHelper.ConsumeFinishedListener consumeListener = new BillingHelper.ConsumeFinishedListener()
  {
    @Override
  public void onConsumeFinished(Purchase purchase, BillingResult result)
    {
      LogUtil.i("" + result.getMessage());
      if (result.isSuccess()) {
        LogUtil.i("");
      } else {
        LogUtil.i("");
      }
      finishedCount += 1;
      if (finishedCount == PurchaseManager.this.inventory.size())
      {
        PurchaseManager.this.destroy();
        LogUtil.v("PayListener mHelper.dispose()");
      }
    }
  };



  /**
   * Must be called on a thread with a Looper, since PurchaseHandler is built with the no-argument
   * Handler constructor and binds to the current thread's Looper.
   */
  public PurchaseManager(Context context)
  {
    this.context = context;
    handler = new PurchaseHandler();
  }

  /**
   * Stores the identifiers even when the check below fails; the chain starts only when uid, lnid
   * and serverid are all non-null.
   */
  public void restorePurchases(String uid, String lnid, String serverid, String Ctext)
  {
  	this.uid = uid;
    this.lnid = lnid;
    this.serverId = serverid;
    this.cText = Ctext;
  	if ((uid != null) && (lnid != null) && (serverid != null))
	    {
	      LogUtil.i("uid: " + uid + "  lnid: " + lnid + "  serverid: " + serverid + " Ctext" + cText);
	      // purchaseList is created fresh here so loadPurchases and queryUnconsumedOrders can
	      // append to it.
	      if (initState != 1)
	      {
	        DatabaseManager.init(context);
	        purchaseList = new ArrayList<PurchaseOrder>();
	        checkStoreInstalled();
	      }
	    }
  }

  /**
   * Appends to purchaseList every stored row whose SKU is the i-th owned SKU and whose transaction
   * key is the MD5 of the encrypted Play order id, scoped to uid and lnid; i must index both
   * inv.getAllOwnedSkus() and inventory.
   */
  private void loadPurchases(Inventory inv, int i, String skuId)
  {
    LogUtil.d("");
    // The lookup key is MD5(encrypt(orderId)), so stored rows are found only if they were keyed
    // the same way and encryption gives the same output for the same input.
    Cursor cursor = DbUtil.queryByTransaction(DatabaseManager.getInstance().openDatabase(), inv.getAllOwnedSkus().get(i), Md5Utils.md5(encryptField(skuId)), uid, lnid);
    LogUtil.d("" + inventory.get(i).getOrderId());
    while (cursor.moveToNext())
    {
      LogUtil.i("数据库找到数据: " + cursor.getString(cursor.getColumnIndex("product")));
      PurchaseOrder purchase = new PurchaseOrder();
      purchase.setUid(cursor.getString(cursor.getColumnIndex("uid")));
      purchase.setSku(cursor.getString(cursor.getColumnIndex("sku")));
      purchase.setServerId(cursor.getString(cursor.getColumnIndex("serverid")));
      purchase.setProduct(cursor.getString(cursor.getColumnIndex("product")));
      purchase.setLnid(cursor.getString(cursor.getColumnIndex("lnid")));
      purchase.setMode(cursor.getString(cursor.getColumnIndex("mode")));
      purchase.setCoOrderId(cursor.getString(cursor.getColumnIndex("coorderid")));
      purchase.setEncodeCoOrderId(cursor.getString(cursor.getColumnIndex("encode_coorderid")));
      purchase.setCoin(cursor.getString(cursor.getColumnIndex("coin")));
      purchase.setClientId(cursor.getString(cursor.getColumnIndex("clientid")));
      purchase.setAmount(cursor.getString(cursor.getColumnIndex("amount")));
      purchase.setRequestStatus(cursor.getString(cursor.getColumnIndexOrThrow("requestStatus")));
      // The transaction id is rebuilt from the Play order id instead of being read from the row;
      // submitOrderInfo later decrypts it to fill Gorid.
      String skuName = encryptField(skuId);
      String encode = Md5Utils.md5(skuName);
      LogUtil.v("" + skuName);
      LogUtil.v("" + decryptField(skuName));
      purchase.setTransactionId(skuName);
      purchase.setEncodeTransactionId(encode);
      LogUtil.v("" + purchase.getTransactionId());
      LogUtil.v("" + decryptField(purchase.getTransactionId()));
      purchase.setIsPayment(cursor.getString(cursor.getColumnIndex("isPayment")));
      purchase.setReason(cursor.getString(cursor.getColumnIndex("reason")));
      purchase.setOriginalJson(cursor.getString(cursor.getColumnIndexOrThrow("originaljson")));
      // The column name is spelled signture in the database and in the request parameters;
      // changing one side breaks the match.
      purchase.setSignature(cursor.getString(cursor.getColumnIndexOrThrow("signture")));
      purchase.setCurrentTime(cursor.getString(cursor.getColumnIndex("current_time")));
      purchase.setCtext(cursor.getString(cursor.getColumnIndex("Ctext")));
      purchaseList.add(purchase);
    }
    if (cursor != null) {
      cursor.close();
    }
    // Each openDatabase is paired with closeDatabase once the cursor is done.
    DatabaseManager.getInstance().closeDatabase();
  }

  /**
   * Runs when Play reports no owned items: reads stored Play orders for this user on a worker
   * thread and keeps those that can still be credited.
   */
  private void queryUnconsumedOrders()
  {
    new Thread()
    {
      @SuppressWarnings("deprecation")
	@Override
    public void run()
      {
        super.run();
        // Adds to the purchaseList created by restorePurchases; rows are not cleared first.
        Cursor cursor = DbUtil.queryGooglePayOrders(DatabaseManager.getInstance().openDatabase(), uid, lnid);
        LogUtil.i("查询到的数量: " + cursor.getCount());
        while (cursor.moveToNext())
        {
          LogUtil.i("数据库找到数据");
          PurchaseOrder purchase = new PurchaseOrder();
          String status = cursor.getString(cursor.getColumnIndex("requestStatus"));
          purchase.setUid(cursor.getString(cursor.getColumnIndex("uid")));
          purchase.setSku(cursor.getString(cursor.getColumnIndex("sku")));
          purchase.setServerId(cursor.getString(cursor.getColumnIndex("serverid")));
          purchase.setProduct(cursor.getString(cursor.getColumnIndex("product")));
          purchase.setLnid(cursor.getString(cursor.getColumnIndex("lnid")));
          purchase.setMode(cursor.getString(cursor.getColumnIndex("mode")));
          purchase.setCoOrderId(cursor.getString(cursor.getColumnIndex("coorderid")));
          purchase.setCoin(cursor.getString(cursor.getColumnIndex("coin")));
          purchase.setClientId(cursor.getString(cursor.getColumnIndex("clientid")));
          purchase.setAmount(cursor.getString(cursor.getColumnIndex("amount")));
          purchase.setRequestStatus(cursor.getString(cursor.getColumnIndexOrThrow("requestStatus")));
          purchase.setTransactionId(cursor.getString(cursor.getColumnIndexOrThrow("transaction_id")));
          purchase.setIsPayment(cursor.getString(cursor.getColumnIndex("isPayment")));
          purchase.setReason(cursor.getString(cursor.getColumnIndex("reason")));
          purchase.setOriginalJson(cursor.getString(cursor.getColumnIndexOrThrow("originaljson")));
          purchase.setSignature(cursor.getString(cursor.getColumnIndexOrThrow("signture")));
          purchase.setCurrentTime(cursor.getString(cursor.getColumnIndex("current_time")));
          purchase.setCtext(cursor.getString(cursor.getColumnIndex("Ctext")));
          // Status 1 rows are skipped; only status 2 and 3 rows can move forward, and rows with
          // any other status are dropped.
          if ("1".equals(status))
          {
            LogUtil.v("");
          }
          else if (("2".equals(status)) || ("3".equals(status)))
          {
            // A row is usable only if its signature, receipt JSON and transaction id all decrypt
            // to non-empty text, since resubmission and verification both need them; otherwise the
            // row is skipped.
            if (("".equals(decryptField(purchase.getSignature()))) || ("".equals(decryptField(purchase.getOriginalJson()))) || ("".equals(decryptField(purchase.getTransactionId())))) {
              continue;
            }
            purchaseList.add(purchase);
          }
        }
        if (cursor != null) {
          cursor.close();
        }
        DatabaseManager.getInstance().closeDatabase();
        // Rows found are sent to the handler for a server check; otherwise billing is disposed and
        // other payment modes are checked.
        if ((purchaseList != null) && (purchaseList.size() > 0))
        {
          Message msg = handler.obtainMessage();
          msg.what = msgUnconsumed;
          handler.sendMessage(msg);
        }
        else
        {
          PurchaseManager.this.destroy();
          queryOtherPayments();
        }
      }
    }.start();
  }

  /**
   * Replaces purchaseList with stored orders of other payment modes for this user and hands them
   * to the handler if any exist.
   */
  private void queryOtherPayments()
  {
    new Thread()
    {
      @Override
    public void run()
      {
        super.run();
        LogUtil.i("查询其他支付方式");
        // Reassigning here drops any Play rows left from earlier stages; these rows have no
        // receipt data, so only resubmission or deletion applies.
        purchaseList = new ArrayList<PurchaseOrder>();
        Cursor cursor = DbUtil.queryOtherPayOrders(DatabaseManager.getInstance().openDatabase(), uid, lnid);
        LogUtil.i("其他支付方式数据库数量： " + cursor.getCount());
        while (cursor.moveToNext())
        {
          PurchaseOrder purchase = new PurchaseOrder();
          purchase.setUid(cursor.getString(cursor.getColumnIndex("uid")));
          purchase.setSku(cursor.getString(cursor.getColumnIndex("sku")));
          purchase.setServerId(cursor.getString(cursor.getColumnIndex("serverid")));
          purchase.setProduct(cursor.getString(cursor.getColumnIndex("product")));
          purchase.setLnid(cursor.getString(cursor.getColumnIndex("lnid")));
          purchase.setMode(cursor.getString(cursor.getColumnIndex("mode")));
          purchase.setCoOrderId(cursor.getString(cursor.getColumnIndex("coorderid")));
          purchase.setCoin(cursor.getString(cursor.getColumnIndex("coin")));
          purchase.setClientId(cursor.getString(cursor.getColumnIndex("clientid")));
          purchase.setAmount(cursor.getString(cursor.getColumnIndex("amount")));
          purchase.setRequestStatus(cursor.getString(cursor.getColumnIndexOrThrow("requestStatus")));
          purchase.setIsPayment(cursor.getString(cursor.getColumnIndex("isPayment")));
          purchase.setReason(cursor.getString(cursor.getColumnIndex("reason")));
          purchase.setCurrentTime(cursor.getString(cursor.getColumnIndex("current_time")));
          purchase.setCtext(cursor.getString(cursor.getColumnIndex("Ctext")));
          purchaseList.add(purchase);
        }
        if (cursor != null) {
          cursor.close();
        }
        DatabaseManager.getInstance().closeDatabase();
        // With no rows nothing is posted and the restore run ends here.
        if ((purchaseList != null) && (purchaseList.size() != 0)) {
          handler.sendEmptyMessage(msgOtherPayments);
        }
      }
    }.start();
  }

  /**
   * Checks an owned Play purchase that has no stored row: after a host check, the receipt is sent
   * to the verification endpoint and the answer selects consume (status 0) or replenish (status
   * 1); other statuses do nothing.
   */
  private void verifyGoogleAndSubmit(final Purchase purchase)
  {
    if (purchase != null)
    {
      HashMap<String, String> params = new HashMap<String, String>();
      params.put("signture", purchase.getSignature());
      params.put("data", purchase.getOriginalJson());
      params.put("key", GameConfig.getInstance(context).gmKey);
      // DNS lookups block, so they run on a worker thread; replies go back through the handler.
      new Thread()
      {
        @Override
		public void run()
        {
          super.run();
          try
          {
            // getByName throws when a host cannot be resolved, which ends in the network-error
            // message below.
            InetAddress googleAddr = InetAddress.getByName(googleHost);
            InetAddress mtalkAddr = InetAddress.getByName(mtalkHost);
            String googleIP = googleAddr.getHostAddress();
            String mtalkIP = mtalkAddr.getHostAddress();
            // Google hosts resolving to loopback: skip server verification
            if ((googleIP.startsWith("127")) || (mtalkIP.startsWith("127")))
            {
              LogUtil.i("" + googleIP + "" + mtalkIP);
              Message successMsg = handler.obtainMessage();
              successMsg.obj = purchase;
              successMsg.what = msgVerified;
              handler.sendMessage(successMsg);
            }
            else
            {
              LogUtil.i("验证谷歌地址正确");
              
              // The params map is built before the thread starts and captured unchanged.
              HttpUtil.post(GameConfig.getInstance(context).googleVerificationUrl, params, new HttpCallback()
              {
                @Override
                public void onSuccess(String result, int id)
                {
				try
                  {
                    JSONObject object = new JSONObject(result);
                    String status = object.optString("status");
                    if ("0".equals(status))
                    {
                    	LogUtil.i("");
                    	Message successMsg = handler.obtainMessage();
                    	successMsg.obj = purchase;
                    	successMsg.what = msgVerified;
                    	handler.sendMessage(successMsg);
                    }
                    else if ("1".equals(status))
                    {
                      LogUtil.i("");
                      // Status 1 leads to replenishOrder, which creates a server order for this
                      // Play purchase before it is consumed.
                      Message successMsg = handler.obtainMessage();
                      successMsg.obj = purchase;
                      successMsg.what = msgReplenish;
                      handler.sendMessage(successMsg);
                    }
                  }
                  catch (JSONException e)
                  {
                    e.printStackTrace();
                  }
                }
                @Override
                public void onFailure(Call call, Exception e, int id)
                {
                  handler.sendEmptyMessage(2);
                }
              });
            }
          }
          catch (Exception e)
          {
            // Covers lookup failures and any other exception in this block; the purchase is
            // neither consumed nor replenished.
            handler.sendEmptyMessage(2);
            
              e.printStackTrace();
          }
        }
      }.start();
    }
  }

  /**
   * Asks the payment-fix endpoint to create an order for a Play purchase that had no local row;
   * the request is signed with MD5 over the parameter values in key order plus signSuffix, and any
   * parseable JSON reply leads to a consume.
   */
  private void replenishOrder(final Purchase purchase)
  {
    String sku = purchase.getSku();
    // The replacement order id is built from the current second, so two calls for the same user in
    // one second produce the same id.
    String fixId = buildOrderId();
    String googleOrderId = purchase.getOrderId();
    String hdid = "" + SpUtil.get(context, "android_device_id", "");
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("gameid", GameConfig.getInstance(context).gameId);
    params.put("userid", lnid);
    params.put("roleid", uid);
    params.put("serverid", serverId);
    params.put("androidfix", "1");
    // Null values are kept in the map; in the signature string a StringBuffer appends them as the
    // text null, and the query string does the same.
    params.put("amount", null);
    params.put("product", null);
    params.put("", sku);
    params.put("coorderid", fixId);
    params.put("", googleOrderId);
    params.put("mode", "1");
    params.put("Ctext", cText);
    params.put("hdid", hdid);
    // Entries are sorted by key with String.compareTo, which puts uppercase before lowercase, so
    // the Ctext value comes before the amount and androidfix values in the signed string.
    List<Map.Entry<String,String>> infoIds = new ArrayList<Map.Entry<String,String>>(params.entrySet());
    Collections.sort(infoIds,new Comparator<Map.Entry<String,String>>() {
      @Override
      public int compare(Map.Entry<String,String> e1, Map.Entry<String,String> e2){
        return e1.getKey().compareTo(e2.getKey());
      }
    } );
    // Only values go into the signed string, without keys or separators, so the server must
    // concatenate in the same key order.
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < infoIds.size(); i++) {
      buffer.append(infoIds.get(i).getValue());
    }

    buffer.append(this.signSuffix);
    LogUtil.i("" + buffer.toString());
    // sign is added after hashing so it does not sign itself; the query string below then includes
    // it.
    params.put("sign", Md5Utils.md5(buffer.toString()));
    // The query string follows HashMap iteration order, not the sorted order; the signature does
    // not depend on it.
    StringBuilder sb = new StringBuilder();
    sb.append("?");
    for (Map.Entry<String, String> entry: params.entrySet()) {
      sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
    }

    // Drops the trailing ampersand; the map always has entries here, so there is one to remove.
    sb.deleteCharAt(sb.length() - 1);
    String str = GameConfig.getInstance(context).paymentFixUrl + sb.toString();
    LogUtil.i("" + str);
    HttpUtil.get(str, new HttpCallback()
    {
      @Override
      public void onSuccess(String result, int id)
      {
        handleReplenishResult(result, purchase);
      }

		@Override
		public void onFailure(Call call, Exception e, int id) {
			LogUtil.d("补单出现异常");
		}
    });
  }

  /**
   * Consumes the Play purchase on every parsed reply: on Status 1, on Code 404 or 405, and
   * otherwise too, with the code shown in a toast; only a reply that is not JSON leaves the
   * purchase unconsumed.
   */
  private void handleReplenishResult(String result, final Purchase purchase)
  {
    LogUtil.i("" + result);
    try
    {
      JSONObject object = new JSONObject(result);
      String Status = object.optString("Status");
      String Code = object.optString("Code");
      if (Status.equals("1"))
      {
        consumeOrder(null, purchase);
      }
      else if ((Code.equals("405")) || (Code.equals("404")))
      {
        consumeOrder(null, purchase);
      }
      else
      {
        consumeOrder(null, purchase);
        Toast.makeText(context, "" + Code, Toast.LENGTH_SHORT).show();
      }
    }
    catch (JSONException e)
    {
      LogUtil.i("" + e.getMessage());
        e.printStackTrace();
    }
  }

  /**
   * Builds gameId_seconds_lnid_serverId_uid; for example gameId 7, lnid u1, serverId s2 and uid r3
   * give 7_<seconds>_u1_s2_r3.
   */
  private String buildOrderId()
  {
    long timeStamp = System.currentTimeMillis() / 1000L;
    String ts = String.valueOf(timeStamp);
    String cOrderId = GameConfig.getInstance(context).gameId + "_" + ts + "_" + lnid + "_" + serverId + "_" + uid;
    LogUtil.i("" + cOrderId);
    return cOrderId;
  }

  /**
   * Returns the AES decryption of code, or an empty string if anything throws, so callers test for
   * the empty string to detect unreadable input.
   */
  private String decryptField(String code)
  {
    String plaintext = "";
    try
    {
      AesUtil aes = new AesUtil();
      plaintext = aes.decrypt(code);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return plaintext;
  }

  /**
   * Returns the AES encryption of code, or an empty string if anything throws; loadPurchases
   * hashes this output to look up rows.
   */
  private String encryptField(String code)
  {
    String ciphertext = "";
    try
    {
      AesUtil aes = new AesUtil();
      ciphertext = aes.encrypt(code);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return ciphertext;
  }

  /**
   * Acts on the order-check reply for a row that has a matching owned Play purchase: Status 1 with
   * Code 102 resubmits or verifies depending on the row's request status, 101 asks the user to
   * contact support, 100 consumes, and Status 0 with Code 2001 shows a program error.
   */
  private void handleSubmitResult(String result, Inventory inv, PurchaseOrder purchase)
  {
    try
    {
      JSONObject object = new JSONObject(result);
      String Status = object.optString("Status");
      String Code = object.optString("Code");
      if ("1".equals(Status))
      {
        if (Code.equals("102"))
        {
          Purchase mPurchase = inv.getPurchase(purchase.getSku());
          // Request status 2 goes straight to resubmission; status 3 or 1 needs receipt
          // verification first and only if the Play purchase was found by SKU.
          if (purchase.getRequestStatus().equals("2"))
          {
            LogUtil.v("已经支付完成");
            submitOrderInfo(purchase, mPurchase);
          }
          else if (((purchase.getRequestStatus().equals("3")) || (purchase.getRequestStatus().equals("1"))) && (mPurchase != null))
          {
            LogUtil.v("");
            submitVerify(purchase, mPurchase);
          }
        }
        else if (Code.equals("101"))
        {
          // Only a toast is shown; the row and the Play purchase stay as they are.
          LogUtil.e("101 公司服务器没有提交到游戏服务器");
          try
          {
            Toast.makeText(context, MResource.getIdByName(context, "string", "please_contact_customer"), Toast.LENGTH_LONG).show();
          }
          catch (Resources.NotFoundException e)
          {
            e.printStackTrace();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        else if (Code.equals("100"))
        {
          // Code 100 consumes the Play purchase; the ConsumeListener then deletes the row on
          // success.
          consumeOrder(purchase, inv.getPurchase(purchase.getSku()));
        }
      }
      else if (("0".equals(Status)) && ("2001".equals(Code))) {
        // Shows the program-error toast; nothing else changes.
        try
        {
          Toast.makeText(context, MResource.getIdByName(context, "string", "program_error"), Toast.LENGTH_LONG).show();
        }
        catch (Resources.NotFoundException e)
        {
          e.printStackTrace();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Same reply handling as handleSubmitResult but with no Play purchase: resubmission or
   * verification rely on stored data, and Code 100 deletes the row after a toast since there is
   * nothing to consume.
   */
  private void handleUnconsumedResult(String result, final PurchaseOrder purchase)
  {
    try
    {
      JSONObject object = new JSONObject(result);
      String Status = object.optString("Status");
      String Code = object.optString("Code");
      if ("1".equals(Status))
      {
        if (Code.equals("102"))
        {
          // Status 2 rows are resubmitted; submitOrderInfo then takes Gorid from gorId or the
          // stored transaction id.
          if (purchase.getRequestStatus().equals("2"))
          {
            submitOrderInfo(purchase, null);
          }
          else if (purchase.getRequestStatus().equals("3"))
          {
            // Status 3 rows are verified from the decrypted signature and receipt stored in the
            // row.
            LogUtil.v("" + purchase.getTransactionId());
            LogUtil.v("signture: " + purchase.getSignature());
            LogUtil.v("data: " + purchase.getOriginalJson());
            submitVerify(purchase, null);
          }
        }
        else if (Code.equals("101"))
        {
          LogUtil.e("101 公司服务器没有提交到游戏服务器");
          try
          {
            Toast.makeText(context, MResource.getIdByName(context, "string", "please_contact_customer"), Toast.LENGTH_LONG).show();
          }
          catch (Resources.NotFoundException e)
          {
            e.printStackTrace();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        else if (Code.equals("100"))
        {
          try
          {
            Toast.makeText(context, MResource.getIdByName(context, "string", "this_order_had_been_consumed"), Toast.LENGTH_LONG).show();
          }
          catch (Resources.NotFoundException e)
          {
            e.printStackTrace();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          // Deleted directly since no Play purchase exists on this path.
          deleteOrder(purchase.getCoOrderId());
        }
      }
      else if (("0".equals(Status)) && ("2001".equals(Code))) {
        try
        {
          Toast.makeText(context, MResource.getIdByName(context, "string", "program_error"), Toast.LENGTH_LONG).show();
        }
        catch (Resources.NotFoundException e)
        {
          e.printStackTrace();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Reply handling for other payment modes: Code 102 resubmits, 101 shows the contact-support
   * toast, 100 shows the already-consumed toast and deletes the row, and Status 0 with Code 2001
   * shows a program error.
   */
  private void handleOtherPaymentResult(String result, final PurchaseOrder purchase)
  {
    try
    {
      JSONObject object = new JSONObject(result);
      String Status = object.optString("Status");
      String Code = object.optString("Code");
      if ("1".equals(Status))
      {
        if (Code.equals("102"))
        {
          // Other-mode orders are sent with an empty Gorid, since submitOrderInfo sets it only for
          // mode 1.
          submitOrderInfo(purchase, null);
        }
        else if (Code.equals("101"))
        {
          LogUtil.e("101 公司服务器没有提交到游戏服务器");
          try
          {
            Toast.makeText(context, MResource.getIdByName(context, "string", "please_contact_customer"), Toast.LENGTH_LONG).show();
          }
          catch (Resources.NotFoundException e)
          {
            e.printStackTrace();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        else if (Code.equals("100"))
        {
          try
          {
            Toast.makeText(context, MResource.getIdByName(context, "string", "this_order_had_been_consumed"), Toast.LENGTH_LONG).show();
          }
          catch (Resources.NotFoundException e)
          {
            e.printStackTrace();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          // Removing the row stops it from being checked again on later runs.
          deleteOrder(purchase.getCoOrderId());
        }
      }
      else if (("0".equals(Status)) && ("2001".equals(Code))) {
        try
        {
          Toast.makeText(context, MResource.getIdByName(context, "string", "program_error"), Toast.LENGTH_LONG).show();
        }
        catch (Resources.NotFoundException e)
        {
          e.printStackTrace();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Sends a receipt to the verification endpoint and turns status 0 or 1 into handler message 0 or
   * 1, carrying the order in a Bundle and the Play purchase, if any, in msg.obj.
   */
  private void submitVerify(final PurchaseOrder order, final Purchase purchase)
  {
    HashMap<String, String> params = new HashMap<String, String>();
    // A live Play purchase supplies its receipt as-is; otherwise the stored encrypted values are
    // decrypted. With both null only the key is sent.
    if (purchase != null)
    {
      params.put("signture", purchase.getSignature());
      params.put("data", purchase.getOriginalJson());
    }
    else if (order != null)
    {
      params.put("signture", decryptField(order.getSignature()));
      params.put("data", decryptField(order.getOriginalJson()));
    }
    params.put("key", GameConfig.getInstance(context).gmKey);
    HttpUtil.post(GameConfig.getInstance(context).googleVerificationUrl, params, new HttpCallback()
    {
      @Override
      public void onSuccess(String result, int id)
      {
        try
        {
          JSONObject object = new JSONObject(result);
          String status = object.optString("status");
          if ("0".equals(status))
          {
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            // putSerializable compiles only because PurchaseOrder is Serializable; the order may
            // be null here and message 1 then passes null to submitOrderInfo.
            bundle.putSerializable("purchase", order);
            msg.setData(bundle);
            msg.what = 0;
            // msg.obj stays null without a Play purchase, so message 0 skips the consume and
            // message 1 resubmits with no Play purchase.
            if (purchase != null) {
              msg.obj = purchase;
            }
            handler.sendMessage(msg);
          }
          else if ("1".equals(status))
          {
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putSerializable("purchase", order);
            msg.setData(bundle);
            msg.what = 1;
            if (purchase != null) {
              msg.obj = purchase;
            }
            handler.sendMessage(msg);
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
	@Override
      public void onFailure(Call call, Exception e, int id) {
        // Network failure only shows a toast; the row remains for the next run.
        handler.sendEmptyMessage(2);
      }
    });
  }

  /**
   * Deletes local rows keyed by the MD5 of the coOrderId as stored, and logs how many went.
   */
  private void deleteOrder(String coOrderId)
  {
    int n = DbUtil.deleteOrder(DatabaseManager.getInstance().openDatabase(), Md5Utils.md5(coOrderId));
    if (n > 0) {
      LogUtil.i("删除数据成功: " + n);
    } else {
      LogUtil.i("");
    }
    DatabaseManager.getInstance().closeDatabase();
  }

  /**
   * Resubmits an order to the pay callback as one spliced Orderinfo field; the reply goes to
   * handleConsumeCheck with the same order and Play purchase.
   */
  private void submitOrderInfo(final PurchaseOrder purchase, final Purchase mPurchase)
  {
    // Stored device id, or an empty string when the preference is absent.
    String hdid = "" + SpUtil.get(context, "android_device_id", "");
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("Success", "1");
    params.put("Mode", purchase.getMode());
    params.put("Coin", purchase.getCoin());
    params.put("Product", purchase.getProduct());
    params.put("Uid", purchase.getUid());
    params.put("Amount", decryptField(purchase.getAmount()));
    params.put("Coorderid", decryptField(purchase.getCoOrderId()));
    params.put("", purchase.getSku());
    params.put("Lnid", purchase.getLnid());
    params.put("Client_id", purchase.getClientId());
    params.put("Isfix", "1");
    // Provisional Gorid; the mode test below always replaces it.
    params.put("Gorid", decryptField(purchase.getTransactionId()));
    params.put("ServerId", purchase.getServerId());
    params.put("Ctext", purchase.getCtext());
    params.put("hdid", hdid);
    LogUtil.v("" + decryptField(purchase.getCoOrderId()));
    LogUtil.v("" + decryptField(purchase.getAmount()));
    LogUtil.v("Ctext: " + purchase.getCtext());
    LogUtil.v("ServerId: " + purchase.getServerId());
    // For mode 1 the Play order id is taken from the live purchase first, then from gorId, then
    // from the stored transaction id; every other mode sends an empty Gorid.
    if (purchase.getMode().equals("1"))
    {
      if (mPurchase != null)
      {
        params.put("Gorid", mPurchase.getOrderId());
        LogUtil.v("" + mPurchase.getOrderId());
      }
      else if (gorId != null)
      {
        params.put("Gorid", gorId);
        LogUtil.v("" + gorId);
      }
      else
      {
        params.put("Gorid", decryptField(purchase.getTransactionId()));
        LogUtil.v("" + decryptField(purchase.getTransactionId()));
      }
    }
    else {
      params.put("Gorid", "");
    }
    // The util's spliceParam joins the map into one string sent as the single Orderinfo parameter.
    String orderInfo = ZalbeZoUtil.spliceParam(params);
    HashMap<String, String> orderParams = new HashMap<String, String>();
    orderParams.put("Orderinfo", orderInfo);
    HttpUtil.post(GameConfig.getInstance(context).payCallbackUrl, orderParams, new HttpCallback()
    {
      @Override
      public void onSuccess(String result, int id)
      {
        handleConsumeCheck(result, purchase, mPurchase);
      }

		@Override
		public void onFailure(Call call, Exception e, int id) {}
    });
  }

  /**
   * Interprets the pay-callback reply: Status 1 consumes mode-1 orders or deletes other modes and
   * records the payment amount; codes 409 and 466 consume or delete without recording; codes 401,
   * 402, 403, 406 and 407 only show the code.
   */
  private void handleConsumeCheck(String res, PurchaseOrder purchase, Purchase mPurchase)
  {
    // An empty reply counts as a network failure; the row stays for retry.
    if ((res == null) || ("".equals(res.trim())))
    {
      LogUtil.i("" + res);
      handler.sendEmptyMessage(2);
    }
    else
    {
      LogUtil.v("" + res);
      try
      {
        JSONObject object = new JSONObject(res);
        HashMap<String, String> map = JsonUtil.toMap(object);
        // The generic catch below covers a reply missing Status or Code, since map.get then
        // returns null and the call on it throws.
        if (map.get("Status").equals("1"))
        {
          // A mode-1 order is consumed only with a live helper and Play purchase; otherwise its
          // row stays, as the row is removed only by the consume callback.
          if ((purchase != null) && (purchase.getMode().equals("1")))
          {
            if ((billingHelper != null) && (mPurchase != null))
            {
              consumeOrder(purchase, mPurchase);
            }
          }
          else if ((purchase != null) && (!purchase.getMode().equals("1"))) {
            // Non-Play orders have nothing to consume, so their row is removed right away.
            deleteOrder(purchase.getCoOrderId());
          }
          // The stored amount is decrypted only if non-empty; the payment is recorded under the
          // key uid_serverId_lnid.
          String amount = "";
          if (!purchase.getAmount().equals("")) {
            amount = decryptField(purchase.getAmount());
          }
          LogUtil.d("tmoney" + amount);
          LoginCache.getInstance().recordPayment(context, uid + "_" + serverId + "_" + lnid, amount, "googlePay");
        }
        else if (map.get("Code").equals("401"))
        {
          LogUtil.e("");
          try
          {
            Toast.makeText(context, map.get("Code"), Toast.LENGTH_LONG).show();
          }
          catch (Resources.NotFoundException e)
          {
            e.printStackTrace();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        else if (map.get("Code").equals("402"))
        {
          LogUtil.e("");
          try
          {
            Toast.makeText(context, map.get("Code"), Toast.LENGTH_LONG).show();
          }
          catch (Resources.NotFoundException e)
          {
            e.printStackTrace();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        else if (map.get("Code").equals("403"))
        {
          try
          {
            Toast.makeText(context, map.get("Code"), Toast.LENGTH_LONG).show();
          }
          catch (Resources.NotFoundException e)
          {
            e.printStackTrace();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          LogUtil.e("");
        }
        else if (map.get("Code").equals("406"))
        {
          LogUtil.e("");
          try
          {
            Toast.makeText(context, map.get("Code"), Toast.LENGTH_LONG).show();
          }
          catch (Resources.NotFoundException e)
          {
            e.printStackTrace();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        else if (map.get("Code").equals("407"))
        {
          LogUtil.e("订单产生失败");
          try
          {
            Toast.makeText(context, map.get("Code"), Toast.LENGTH_LONG).show();
          }
          catch (Resources.NotFoundException e)
          {
            e.printStackTrace();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          LogUtil.e("PayListener订单产生失败");
        }
        else if (map.get("Code").equals("409"))
        {
          try
          {
            Toast.makeText(context, map.get("Code"), Toast.LENGTH_LONG).show();
          }
          catch (Resources.NotFoundException e)
          {
            e.printStackTrace();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          LogUtil.e("");
          // Code 409 clears the order the same way as a successful reply but records no payment.
          if (purchase.getMode().equals("1"))
          {
            if ((billingHelper != null) && (mPurchase != null)) {
              consumeOrder(purchase, mPurchase);
            }
          }
          else {
            deleteOrder(purchase.getCoOrderId());
          }
        }
        else if (map.get("Code").equals("466"))
        {
          try
          {
            Toast.makeText(context, map.get("Code"), Toast.LENGTH_LONG).show();
          }
          catch (Resources.NotFoundException e)
          {
            e.printStackTrace();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          LogUtil.e("");
          // Code 466 is handled the same as 409.
          if (purchase.getMode().equals("1"))
          {
            if ((billingHelper != null) && (mPurchase != null)) {
              consumeOrder(purchase, mPurchase);
            }
          }
          else {
            deleteOrder(purchase.getCoOrderId());
          }
        }
      }
      catch (Exception e)
      {
        // Catches JSON errors and failures from missing map keys or null order fields alike,
        // leaving the order in place.
        e.printStackTrace();
      }
    }
  }

  /**
   * Disposes the billing helper and clears the field so later consume attempts and late billing
   * callbacks see null and do nothing.
   */
  public void destroy()
  {
    LogUtil.i("payListenerOnDestroy");
    if (billingHelper != null) {
      billingHelper.dispose();
    }
    billingHelper = null;
  }

  /**
   * A purchase without a token cannot be consumed, so consumeOrder skips it.
   */
  boolean hasToken(Purchase p)
  {
    return p.getToken() != null;
  }

  /**
   * Starts an asynchronous consume only when billing is live and the Play purchase has a token;
   * otherwise nothing happens and the row stays. The order, which may be null, is handed to
   * ConsumeListener for row deletion.
   */
  private void consumeOrder(PurchaseOrder purchase, Purchase mPurchase)
  {
    if ((billingHelper != null) && (mPurchase != null) && (hasToken(mPurchase)))
    {
      LogUtil.v("");
      billingHelper.consumeAsync(mPurchase, new ConsumeListener(purchase));
    }
  }

  /**
   * Reads the installed package list on a worker thread and posts msgNoStore or msgCheckStore
   * depending on whether the Play Store package is present.
   */
  private void checkStoreInstalled()
  {
    new Thread()
    {
      @Override
      public void run()
      {
        super.run();
        List<String> pNames = new ArrayList<String>();
        List<PackageInfo> packageInfos = PurchaseManager.getInstalledPackages(context);
        for (int i = 0; i < packageInfos.size(); i++) {
          pNames.add(packageInfos.get(i).packageName);
        }
        if (!pNames.contains("com.android.vending")) {
          handler.sendEmptyMessage(msgNoStore);
        } else {
          handler.sendEmptyMessage(msgCheckStore);
        }
      }
    }.start();
  }

  /**
   * Returns a new list holding every entry from PackageManager.getInstalledPackages with no extra
   * flags, so callers get package names but no optional details.
   */
  public static List<PackageInfo> getInstalledPackages(Context ctx)
  {
    List<PackageInfo> installedPackagesList = new ArrayList<PackageInfo>();
    List<PackageInfo> packageInfos = ctx.getPackageManager().getInstalledPackages(0);
    for (int i = 0; i < packageInfos.size(); i++) {
      installedPackagesList.add(packageInfos.get(i));
    }
    return installedPackagesList;
  }

  /**
   * Starts the service with the identifiers as intent extras; the keys uid, lnid, serverid and
   * cText must match what the service reads.
   */
  public static void startConsumeService(Context context, String serverid, String uid, String lnid, String Ctext)
  {
    Intent intent = new Intent(context, EYOUService.class);
    intent.putExtra("uid", uid);
    intent.putExtra("lnid", lnid);
    intent.putExtra("serverid", serverid);
    intent.putExtra("cText", Ctext);
    context.startService(intent);
  }

  /**
   * Same as startConsumeService but sends an empty cText.
   */
  public static void startConsumeServiceNoText(Context context, String serverid, String uid, String lnid)
  {
    Intent intent = new Intent(context, EYOUService.class);
    intent.putExtra("uid", uid);
    intent.putExtra("lnid", lnid);
    intent.putExtra("serverid", serverid);
    intent.putExtra("cText", "");
    context.startService(intent);
  }
}
