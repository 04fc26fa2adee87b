/*
 * One shared thread, reached through getInstance, watches every registered client's channel for
 * readability and calls that client's readData. Clients sit in a synchronized map keyed by their
 * channel. A failed read closes the client, which unregisters it, and the loop stops once no
 * client is left.
 */
package cn.solvario.sdk.net;

import cn.solvario.sdk.util.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 监听已注册通道的可读事件并交给对应的SocketClient处理，定义为单例模式
 */
public class SelectorLoop implements Runnable
{
  private static SelectorLoop instance = null;
  private Selector selector = null;
  /**
   * Starts true so the first start call launches the thread; volatile because stop is called from
   * other threads while run keeps reading it.
   */
  private volatile boolean stopped = true;
  private Map clients = null;

  private SelectorLoop() throws IOException
  {
    stopped = true;
    clients = Collections.synchronizedMap(new HashMap());
    selector = Selector.open();
  }

  public static synchronized SelectorLoop getInstance() throws IOException
  {
    if (instance == null)
      instance = new SelectorLoop();
    return (instance);
  }

  public boolean register(SocketClient client)
  {
    boolean ret = true;
    // stop closes the selector, so a later register opens a new one to reuse the singleton; if
    // opening fails, the register call below throws and false is returned.
    if (!selector.isOpen()) {
      try {
        selector = Selector.open();
      } catch (IOException e) {
      }
    }
    SocketChannel c = client.getChannel();
    try {
      selector.wakeup(); // 讓阻塞中的select返回，註冊纔不會等到有數據
      c.register(selector, SelectionKey.OP_READ,
          ByteBuffer.allocateDirect(1024));
      clients.put(c, client);
    } catch (Exception ex) {
      ex.printStackTrace();
      ret = false;
    }
    return ret;
  }

  public boolean handleKey(SelectionKey key)
  {
    SocketChannel channel = (SocketChannel) key.channel();
    if (clients.containsKey(channel)) {
      SocketClient cl = (SocketClient) clients.get(channel);
      try {
        if (key.isReadable()) {
          // False or an exception both lead to closing the client.
          if (cl.readData()) {
            key.interestOps(SelectionKey.OP_READ);
            return true;
          }
          cl.close2();
        }
      } catch (Exception ex) {
        cl.close2();
      }
    }
    return false;
  }

  public synchronized void start()
  {
    // The thread runs the stored instance, so getInstance must have been called before start.
    if (stopped) {
      stopped = false;
      (new Thread(instance)).start();
    }
  }

  /*
   * 返回true表示已沒有註冊的SocketClient，調用者可以停止輪詢
   */
  public synchronized boolean unregister(SocketClient cl)
  {
    SocketChannel channel = cl.getChannel();
    if (clients.containsKey(channel)) {
      clients.remove(channel);
    }
    // Also true when the client was never registered and the map is empty.
    return clients.isEmpty();
  }

  public void stop()
  {
    Logger.d("stopNet----");
    stopped = true;
    try {
      // Closing the selector makes a blocked select return, and run then sees stopped and exits.
      selector.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    clearClients();
  }

  public void clearClients()
  {
    clients.clear();
  }

  @Override
  public void run()
  {
    while (!stopped) {
      try {
        // Sleeping each pass means readable data can wait up to about half a second before it is
        // handled.
        Thread.sleep(500);
      } catch (Exception ex) {
      }
      Logger.d("run開始的");
      int num = 0;
      try {
        // select blocks until a channel is readable or wakeup is called; a count of zero, for
        // example after register wakes it, just starts the next pass.
        if ((num = selector.select()) == 0) {
          // 未有數據發送過來
        	Logger.d("continue--->");
          continue;
        }
      } catch (Exception e) {
        stop();
        break;
      }

      try {
        Set keys = selector.selectedKeys();
        Iterator keysIt = keys.iterator();

        while (keysIt.hasNext()) {
          SelectionKey key = (SelectionKey) keysIt.next();

          if (key.isValid())
            if (!handleKey(key) && stopped)
              return;
          try {
            // The key must leave the selected set, or the next select would report it again even
            // without new data.
            keysIt.remove();
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      } catch (Exception ex) {
      }

    }
    Logger.d("selector关闭--->");
  }

}
