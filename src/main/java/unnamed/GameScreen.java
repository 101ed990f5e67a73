package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;

public final class GameScreen extends BaseScreen {
   private static GameScreen instance = null;
   private static SpriteSheet sprites;
   private static Point3D[] linePoints;
   private static Image focusImage;
   private static Image focusEnterImage;
   private static Image loadingImage;
   private static Image loadingDisableImage;
   private static Image backImage;
   private static Image shopImage;
   private static Image heartImage;
   private static Image bannerImage;
   private static Image levelBannerImage;
   private static boolean selectToggle = true;
   private static boolean showPath = false;
   public static boolean hintVisible = false;
   private static boolean timeUp = false;
   public static boolean timerRunning = true;
   public static boolean playing = true;
   private static int pointsPerPair = 10;
   public static int elapsedSeconds;
   public static int score;
   private static int level;
   private static int hintCol1;
   private static int hintRow1;
   private static int hintCol2;
   private static int hintRow2;
   private static int selectedRow;
   private static int selectedCol;
   private static int selectCount;
   private static int colCount;
   private static int rowCount;
   private static int curCol;
   private static int curRow;
   private static int cellFrameHeight;
   private static int cellFrameWidth;
   private static int boardX;
   private static int boardY;
   private static int loadingX;
   private static int pathFrame = 0;
   private static int checkCounter = 0;
   private static int hintBlink = 0;
   private static int pathCol0;
   private static int pathRow0;
   private static int pathCol1;
   private static int pathRow1;
   private static int pathCol2;
   private static int pathRow2;
   private static int pathCol3;
   private static int pathRow3;
   private static int pathSegments;
   private static int timeLimit;
   private static long lastTickTime;
   private static PokemonSprite[][] tiles;
   private static Coins coins = new Coins();
   private MenuItem rightMenuItem;
   private MenuItem leftMenuItem;

   public static GameScreen getInstance() {
      if (instance == null) {
         instance = new GameScreen();
      }

      return instance;
   }

   public GameScreen() {
      lastTickTime = System.currentTimeMillis();

      try {
         sprites = new SpriteSheet(Image.createImage("/pikachu.png"), 24, 27);
         focusImage = Image.createImage("/focus.png");
         focusEnterImage = Image.createImage("/focusEnter.png");
         loadingImage = Image.createImage("/loading.png");
         loadingDisableImage = Image.createImage("/loading_disable.png");
         backImage = Image.createImage("/quaylai.png");
         shopImage = Image.createImage("/shop.png");
         heartImage = Image.createImage("/heart.png");
         bannerImage = Image.createImage("/bannel.png");
         levelBannerImage = Image.createImage("/bannel_level.png");
         Image.createImage("/turnback.png");
      } catch (IOException e) {
         e.printStackTrace();
      }

      cellFrameHeight = sprites.frameHeight;
      cellFrameWidth = sprites.frameWidth;
      loadingX = (Game.screenWidth - loadingImage.getWidth()) / 2;
      linePoints = new Point3D[4];
      this.rightMenuItem = new MenuItem(null, new StartListener(this));
      this.centerMenu = this.rightMenuItem;
      this.leftMenuItem = new MenuItem(null, new QuitListener(this));
      this.leftMenu = this.leftMenuItem;
   }

   public final void back() {
      if (hintVisible) {
         hintVisible = false;
      }

      if (score > MainMenuScene.score) {
         saveScore(score);
      }

      MainMenuScene.getInstance().enter();
   }

   public final void update() {
      if (playing) {
         int animatingCount = 0;

         for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < colCount; col++) {
               if (tiles[row][col].stepTowardTarget() == 1) {
                  animatingCount++;
               }
            }
         }

         if (animatingCount == 0) {
            // the level is cleared once every cell is empty
            boardScan:
            for (int row = 0; row < rowCount; row++) {
               for (int col = 0; col < colCount; col++) {
                  if (tiles[row][col].tileId != -1) {
                     break boardScan;
                  }

                  if (row == rowCount - 1 && col == colCount - 1) {
                     if (level < 9) {
                        this.loadMap();
                        level++;
                        Game.lives++;
                        RecordStoreUtil.saveByte(Game.livesRecord, Game.lives);
                        pointsPerPair += 10;
                        elapsedSeconds = 0;
                     } else {
                        playing = false;
                        if (score > MainMenuScene.score) {
                           saveScore(score);
                        }

                        Vector options = new Vector();
                        options.addElement(new MenuItem(Game.getText("yes"), new StartGameDialog(this)));
                        options.addElement(new MenuItem(Game.getText("no"), new OpenSettingsAction(this)));
                        Game.showDialog(Game.getText("YouWantSendPoint"), options);
                     }
                  }
               }
            }
         }

         if (++checkCounter >= 50) {
            this.checkMovesLeft();
            checkCounter = 0;
         }

         if (timerRunning && System.currentTimeMillis() - lastTickTime >= 1000L) {
            if (elapsedSeconds < timeLimit) {
               elapsedSeconds++;
            } else {
               timeUp = true;
               timerRunning = false;
            }

            lastTickTime = System.currentTimeMillis();
         }

         if (timeUp) {
            timeUp = false;
            Vector options = new Vector();
            options.addElement(new MenuItem(Game.getText("yes"), new ResetConfirmDialog(this)));
            options.addElement(new MenuItem(Game.getText("no"), new SaveScoreAction(this)));
            Game.showDialog(Game.getText("YouWantContinue"), options);
         }

      }
   }

   // shuffles the board when no pair can be connected any more
   private void checkMovesLeft() {
      int result = 0;

      for (int row1 = 0; row1 < rowCount; row1++) {
         for (int col1 = 0; col1 < colCount; col1++) {
            for (int row2 = 0; row2 < rowCount; row2++) {
               for (int col2 = 0; col2 < colCount; col2++) {
                  if (tiles[row1][col1].tileId + 36 == tiles[row2][col2].tileId && (result = canConnect(row1, col1, row2, col2)) != -1) {
                     return;
                  }
               }
            }
         }
      }

      if (result == -1) {
         this.shuffleTiles();
      }
   }

   public final void findHint() {
      for (int row1 = 0; row1 < rowCount; row1++) {
         for (int col1 = 0; col1 < colCount; col1++) {
            for (int row2 = 0; row2 < rowCount; row2++) {
               for (int col2 = 0; col2 < colCount; col2++) {
                  if (tiles[row1][col1].tileId + 36 == tiles[row2][col2].tileId && tiles[row1][col1].tileId != -1 && tiles[row2][col2].tileId != -1
                        && canConnect(row1, col1, row2, col2) != -1) {
                     hintVisible = true;
                     hintCol1 = col1;
                     hintRow1 = row1;
                     hintCol2 = col2;
                     hintRow2 = row2;
                     return;
                  }
               }
            }
         }
      }

   }

   // Matching tiles differ by 36. Returns the number of line segments of the
   // connecting path (1 to 3) and stores its corner cells, or -1 if there is none.
   private static int canConnect(int row1, int col1, int row2, int col2) {
      if (tiles[row1][col1].tileId != -1 && tiles[row2][col2].tileId != -1 && (tiles[row1][col1].tileId == tiles[row2][col2].tileId - 36 || tiles[row1][col1].tileId == tiles[row2][col2].tileId + 36)) {
         byte rightFree = 0;
         byte leftFree = 0;
         byte upFree = 0;
         byte downFree = 0;
         pathCol0 = col1;
         pathRow0 = row1;
         pathCol1 = col2;
         pathRow1 = row2;
         if (col1 == col2 + 1 && row1 == row2 || col1 == col2 - 1 && row1 == row2 || row1 == row2 + 1 && col1 == col2 || row1 == row2 - 1 && col1 == col2) {
            pathSegments = 1;
            return 1;
         }

         if (row1 == row2 && col1 != col2) {
            if (col1 > col2) {
               for(int c = col1; c > col2 && tiles[row1][c - 1].tileId == -1; --c) {
                  if (c - 1 == col2 + 1) {
                     pathSegments = 1;
                     return 1;
                  }
               }
            }

            if (col1 < col2) {
               for(int c = col1; c < col2 && tiles[row1][c + 1].tileId == -1; ++c) {
                  if (c + 1 == col2 - 1) {
                     pathSegments = 1;
                     return 1;
                  }
               }
            }
         }

         if (col1 == col2 && row1 != row2) {
            if (row1 > row2) {
               for(int r = row1; r > row2 && tiles[r - 1][col1].tileId == -1; --r) {
                  if (r - 1 == row2 + 1) {
                     pathSegments = 1;
                     return 1;
                  }
               }
            }

            if (row1 < row2) {
               for(int r = row1; r < row2 && tiles[r + 1][col1].tileId == -1; ++r) {
                  if (r + 1 == row2 - 1) {
                     pathSegments = 1;
                     return 1;
                  }
               }
            }
         }

         if (row1 + 1 <= rowCount - 1 && tiles[row1 + 1][col1].tileId == -1) {
            downFree = 1;
         }

         if (row1 - 1 >= 0 && tiles[row1 - 1][col1].tileId == -1) {
            upFree = 1;
         }

         if (col1 + 1 <= colCount - 1 && tiles[row1][col1 + 1].tileId == -1) {
            rightFree = 1;
         }

         if (col1 - 1 >= 0 && tiles[row1][col1 - 1].tileId == -1) {
            leftFree = 1;
         }

         // paths with one turn
         if (downFree != 0 || upFree != 0 || rightFree != 0 || leftFree != 0) {
            pathCol1 = col2;
            pathRow1 = row1;
            pathCol2 = col2;
            pathRow2 = row2;
            pathSegments = 2;
            if (rightFree != 0) {
               if (col1 < col2 && row1 < row2) {
                  for(int c = col1; c < colCount - 1 && tiles[row1][c + 1].tileId == -1; ++c) {
                     if (c + 1 == col2) {
                        if (row1 + 1 == row2) {
                           return 2;
                        }

                        for(int r = row1; r < row2 && tiles[r + 1][c + 1].tileId == -1; ++r) {
                           if (r + 1 == row2 - 1) {
                              return 2;
                           }
                        }
                     }
                  }
               }

               if (col1 < col2 && row1 > row2) {
                  for(int c = col1; c < colCount - 1 && tiles[row1][c + 1].tileId == -1; ++c) {
                     if (c + 1 == col2) {
                        if (row1 - 1 == row2) {
                           return 2;
                        }

                        for(int r = row1; r > row2 && tiles[r - 1][c + 1].tileId == -1; --r) {
                           if (r - 1 == row2 + 1) {
                              return 2;
                           }
                        }
                     }
                  }
               }
            }

            if (leftFree != 0) {
               if (col1 > col2 && row1 > row2) {
                  for(int c = col1; c > 0 && tiles[row1][c - 1].tileId == -1; --c) {
                     if (c - 1 == col2) {
                        if (row1 - 1 == row2) {
                           return 2;
                        }

                        for(int r = row1; r > row2 && tiles[r - 1][c - 1].tileId == -1; --r) {
                           if (r - 1 == row2 + 1) {
                              return 2;
                           }
                        }
                     }
                  }
               }

               if (col1 > col2 && row1 < row2) {
                  for(int c = col1; c > 0 && tiles[row1][c - 1].tileId == -1; --c) {
                     if (c - 1 == col2) {
                        if (row1 + 1 == row2) {
                           return 2;
                        }

                        for(int r = row1; r < row2 && tiles[r + 1][c - 1].tileId == -1; ++r) {
                           if (r + 1 == row2 - 1) {
                              return 2;
                           }
                        }
                     }
                  }
               }
            }

            pathCol1 = col1;
            pathRow1 = row2;
            pathCol2 = col2;
            pathRow2 = row2;
            pathSegments = 2;
            if (upFree != 0) {
               if (col1 > col2 && row1 > row2) {
                  for(int r = row1; r > 0 && tiles[r - 1][col1].tileId == -1; --r) {
                     if (r - 1 == row2) {
                        if (col1 - 1 == col2) {
                           return 2;
                        }

                        for(int c = col1; c > col2 && tiles[r - 1][c - 1].tileId == -1; --c) {
                           if (c - 1 == col2 + 1) {
                              return 2;
                           }
                        }
                     }
                  }
               }

               if (col1 < col2 && row1 > row2) {
                  for(int r = row1; r > 0 && tiles[r - 1][col1].tileId == -1; --r) {
                     if (r - 1 == row2) {
                        if (col1 + 1 == col2) {
                           return 2;
                        }

                        for(int c = col1; c < col2 && tiles[r - 1][c + 1].tileId == -1; ++c) {
                           if (c + 1 == col2 - 1) {
                              return 2;
                           }
                        }
                     }
                  }
               }
            }

            if (downFree != 0) {
               if (col1 < col2 && row1 < row2) {
                  for(int r = row1; r < rowCount - 1 && tiles[r + 1][col1].tileId == -1; ++r) {
                     if (r + 1 == row2) {
                        if (col1 + 1 == col2) {
                           return 2;
                        }

                        for(int c = col1; c < col2 && tiles[r + 1][c + 1].tileId == -1; ++c) {
                           if (c + 1 == col2 - 1) {
                              return 2;
                           }
                        }
                     }
                  }
               }

               if (col1 > col2 && row1 < row2) {
                  for(int r = row1; r < rowCount - 1 && tiles[r + 1][col1].tileId == -1; ++r) {
                     if (r + 1 == row2) {
                        if (col1 - 1 == col2) {
                           return 2;
                        }

                        for(int c = col1; c > col2 && tiles[r + 1][c - 1].tileId == -1; --c) {
                           if (c - 1 == col2 + 1) {
                              return 2;
                           }
                        }
                     }
                  }
               }
            }
         }

         pathCol0 = col1;
         pathRow0 = row1;
         pathCol3 = col2;
         pathRow3 = row2;
         // paths with two turns
         if (downFree != 0 || upFree != 0 || rightFree != 0 || leftFree != 0) {
            if (rightFree != 0) {
               for(int c = col1; c < colCount - 1 && tiles[row1][c + 1].tileId == -1; ++c) {
                  if (c + 1 == colCount - 1) {
                     for(int c2 = col2; c2 < colCount - 1 && tiles[row2][c2 + 1].tileId == -1; ++c2) {
                        if (c2 + 1 == colCount - 1) {
                           pathCol1 = colCount;
                           pathRow1 = row1;
                           pathCol2 = colCount;
                           pathRow2 = row2;
                           pathSegments = 3;
                           return 3;
                        }
                     }
                  }
               }

               if (col1 == col2 && row1 > row2) {
                  for(int c = col1; c < colCount - 1 && tiles[row1][c + 1].tileId == -1; ++c) {
                     for(int r = row1; r > row2 && tiles[r - 1][c + 1].tileId == -1; --r) {
                        if (r - 1 == row2) {
                           pathCol1 = c + 1;
                           pathRow1 = row1;
                           pathCol2 = c + 1;
                           pathRow2 = row2;
                           pathSegments = 3;
                           if (c + 1 == col2 + 1) {
                              return 3;
                           }

                           for(int c2 = c + 1; c2 > col2 && tiles[r - 1][c2 - 1].tileId == -1; --c2) {
                              if (c2 - 1 == col2 + 1) {
                                 return 3;
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 == col2 && row1 < row2) {
                  for(int c = col1; c < colCount - 1 && tiles[row1][c + 1].tileId == -1; ++c) {
                     for(int r = row1; r < row2 && tiles[r + 1][c + 1].tileId == -1; ++r) {
                        if (r + 1 == row2) {
                           pathCol1 = c + 1;
                           pathRow1 = row1;
                           pathCol2 = c + 1;
                           pathRow2 = row2;
                           pathSegments = 3;
                           if (c + 1 == col2 + 1) {
                              return 3;
                           }

                           for(int c2 = c + 1; c2 > col2 && tiles[r + 1][c2 - 1].tileId == -1; --c2) {
                              if (c2 - 1 == col2 + 1) {
                                 return 3;
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 > col2 && row1 > row2) {
                  for(int c = col1; c < colCount - 1 && tiles[row1][c + 1].tileId == -1; ++c) {
                     for(int r = row1; r > row2 && tiles[r - 1][c + 1].tileId == -1; --r) {
                        if (r - 1 == row2) {
                           for(int c2 = c + 1; c2 > col2 && tiles[r - 1][c2 - 1].tileId == -1; --c2) {
                              if (c2 - 1 == col2 + 1) {
                                 pathCol1 = c + 1;
                                 pathRow1 = row1;
                                 pathCol2 = c + 1;
                                 pathRow2 = row2;
                                 pathSegments = 3;
                                 return 3;
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 > col2 && row1 < row2) {
                  for(int c = col1; c < colCount - 1 && tiles[row1][c + 1].tileId == -1; ++c) {
                     for(int r = row1; r < row2 && tiles[r + 1][c + 1].tileId == -1; ++r) {
                        if (r + 1 == row2) {
                           for(int c2 = c + 1; c2 > col2 && tiles[r + 1][c2 - 1].tileId == -1; --c2) {
                              if (c2 - 1 == col2 + 1) {
                                 pathCol1 = c + 1;
                                 pathRow1 = row1;
                                 pathCol2 = c + 1;
                                 pathRow2 = row2;
                                 pathSegments = 3;
                                 return 3;
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 < col2 && row1 > row2) {
                  for(int c = col1; c < colCount - 1 && tiles[row1][c + 1].tileId == -1; ++c) {
                     pathCol1 = c + 1;
                     pathRow1 = row1;
                     pathCol2 = c + 1;
                     pathRow2 = row2;
                     pathSegments = 3;
                     if (c + 1 < col2) {
                        for(int r = row1; r > row2 && tiles[r - 1][c + 1].tileId == -1; --r) {
                           if (r - 1 == row2) {
                              if (c + 1 == col2 - 1) {
                                 return 3;
                              }

                              for(int c2 = c + 1; c2 < col2 && tiles[r - 1][c2 + 1].tileId == -1; ++c2) {
                                 if (c2 + 1 == col2 - 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }

                     if (c + 1 > col2) {
                        for(int r = row1; r > row2 && tiles[r - 1][c + 1].tileId == -1; --r) {
                           if (r - 1 == row2) {
                              if (c + 1 == col2 + 1) {
                                 return 3;
                              }

                              for(int c2 = c + 1; c2 > col2 && tiles[r - 1][c2 - 1].tileId == -1; --c2) {
                                 if (c2 - 1 == col2 + 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 < col2 && row1 < row2) {
                  for(int c = col1; c < colCount - 1 && tiles[row1][c + 1].tileId == -1; ++c) {
                     pathCol1 = c + 1;
                     pathRow1 = row1;
                     pathCol2 = c + 1;
                     pathRow2 = row2;
                     pathSegments = 3;
                     if (c + 1 < col2) {
                        for(int r = row1; r < row2 && tiles[r + 1][c + 1].tileId == -1; ++r) {
                           if (r + 1 == row2) {
                              if (c + 1 == col2 - 1) {
                                 return 3;
                              }

                              for(int c2 = c + 1; c2 < col2 && tiles[r + 1][c2 + 1].tileId == -1; ++c2) {
                                 if (c2 + 1 == col2 - 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }

                     if (c + 1 > col2) {
                        for(int r = row1; r < row2 && tiles[r + 1][c + 1].tileId == -1; ++r) {
                           if (r + 1 == row2) {
                              if (c + 1 == col2 + 1) {
                                 return 3;
                              }

                              for(int c2 = c + 1; c2 > col2 && tiles[r + 1][c2 - 1].tileId == -1; --c2) {
                                 if (c2 - 1 == col2 + 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }

            if (leftFree != 0) {
               for(int c = col1; c > 0 && tiles[row1][c - 1].tileId == -1; --c) {
                  if (c - 1 == 0) {
                     for(int c2 = col2; c2 > 0 && tiles[row2][c2 - 1].tileId == -1; --c2) {
                        if (c2 - 1 == 0) {
                           pathCol1 = -1;
                           pathRow1 = row1;
                           pathCol2 = -1;
                           pathRow2 = row2;
                           pathSegments = 3;
                           return 3;
                        }
                     }
                  }
               }

               if (col1 == col2 && row1 < row2) {
                  for(int c = col1; c > 0 && tiles[row1][c - 1].tileId == -1; --c) {
                     for(int r = row1; r < row2 && tiles[r + 1][c - 1].tileId == -1; ++r) {
                        if (r + 1 == row2) {
                           pathCol1 = c - 1;
                           pathRow1 = row1;
                           pathCol2 = c - 1;
                           pathRow2 = row2;
                           pathSegments = 3;
                           if (c - 1 == col2 - 1) {
                              return 3;
                           }

                           for(int c2 = c - 1; c2 < col2 && tiles[r + 1][c2 + 1].tileId == -1; ++c2) {
                              if (c2 + 1 == col2 - 1) {
                                 return 3;
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 == col2 && row1 > row2) {
                  for(int c = col1; c > 0 && tiles[row1][c - 1].tileId == -1; --c) {
                     for(int r = row1; r > row2 && tiles[r - 1][c - 1].tileId == -1; --r) {
                        if (r - 1 == row2) {
                           pathCol1 = c - 1;
                           pathRow1 = row1;
                           pathCol2 = c - 1;
                           pathRow2 = row2;
                           pathSegments = 3;
                           if (c - 1 == col2 - 1) {
                              return 3;
                           }

                           for(int c2 = c - 1; c2 < col2 && tiles[r - 1][c2 + 1].tileId == -1; ++c2) {
                              if (c2 + 1 == col2 - 1) {
                                 return 3;
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 > col2 && row1 > row2) {
                  for(int c = col1; c > 0 && tiles[row1][c - 1].tileId == -1; --c) {
                     pathCol1 = c - 1;
                     pathRow1 = row1;
                     pathCol2 = c - 1;
                     pathRow2 = row2;
                     pathSegments = 3;
                     if (c - 1 > col2) {
                        for(int r = row1; r > row2 && tiles[r - 1][c - 1].tileId == -1; --r) {
                           if (r - 1 == row2) {
                              if (c - 1 == col2 + 1) {
                                 return 3;
                              }

                              for(int c2 = c - 1; c2 > col2 && tiles[r - 1][c2 - 1].tileId == -1; --c2) {
                                 if (c2 - 1 == col2 + 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }

                     if (c - 1 < col2) {
                        for(int r = row1; r > row2 && tiles[r - 1][c - 1].tileId == -1; --r) {
                           if (r - 1 == row2) {
                              if (c - 1 == col2 - 1) {
                                 return 3;
                              }

                              for(int c2 = c - 1; c2 < col2 && tiles[r - 1][c2 + 1].tileId == -1; ++c2) {
                                 if (c2 + 1 == col2 - 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 > col2 && row1 < row2) {
                  for(int c = col1; c > 0 && tiles[row1][c - 1].tileId == -1; --c) {
                     pathCol1 = c - 1;
                     pathRow1 = row1;
                     pathCol2 = c - 1;
                     pathRow2 = row2;
                     pathSegments = 3;
                     if (c - 1 > col2) {
                        for(int r = row1; r < row2 && tiles[r + 1][c - 1].tileId == -1; ++r) {
                           if (r + 1 == row2) {
                              if (c - 1 == col2 + 1) {
                                 return 3;
                              }

                              for(int c2 = c - 1; c2 > col2 && tiles[r + 1][c2 - 1].tileId == -1; --c2) {
                                 if (c2 - 1 == col2 + 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }

                     if (c - 1 < col2) {
                        for(int r = row1; r < row2 && tiles[r + 1][c - 1].tileId == -1; ++r) {
                           if (r + 1 == row2) {
                              if (c - 1 == col2 - 1) {
                                 return 3;
                              }

                              for(int c2 = c - 1; c2 < col2 && tiles[r + 1][c2 + 1].tileId == -1; ++c2) {
                                 if (c2 + 1 == col2 - 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 < col2 && row1 < row2) {
                  for(int c = col1; c > 0 && tiles[row1][c - 1].tileId == -1; --c) {
                     for(int r = row1; r < row2 && tiles[r + 1][c - 1].tileId == -1; ++r) {
                        if (r + 1 == row2) {
                           for(int c2 = c - 1; c2 < col2 && tiles[r + 1][c2 + 1].tileId == -1; ++c2) {
                              if (c2 + 1 == col2 - 1) {
                                 pathCol1 = c - 1;
                                 pathRow1 = row1;
                                 pathCol2 = c - 1;
                                 pathRow2 = row2;
                                 pathSegments = 3;
                                 return 3;
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 < col2 && row1 > row2) {
                  for(int c = col1; c > 0 && tiles[row1][c - 1].tileId == -1; --c) {
                     for(int r = row1; r > row2 && tiles[r - 1][c - 1].tileId == -1; --r) {
                        if (r - 1 == row2) {
                           for(int c2 = c - 1; c2 < col2 && tiles[r - 1][c2 + 1].tileId == -1; ++c2) {
                              if (c2 + 1 == col2 - 1) {
                                 pathCol1 = c - 1;
                                 pathRow1 = row1;
                                 pathCol2 = c - 1;
                                 pathRow2 = row2;
                                 pathSegments = 3;
                                 return 3;
                              }
                           }
                        }
                     }
                  }
               }
            }

            if (upFree != 0) {
               for(int r = row1; r > 0 && tiles[r - 1][col1].tileId == -1; --r) {
                  if (r - 1 == 0) {
                     for(int r2 = row2; r2 > 0 && tiles[r2 - 1][col2].tileId == -1; --r2) {
                        if (r2 - 1 == 0) {
                           pathCol1 = col1;
                           pathRow1 = -1;
                           pathCol2 = col2;
                           pathRow2 = -1;
                           pathSegments = 3;
                           return 3;
                        }
                     }
                  }
               }

               if (col1 < col2 && row1 == row2) {
                  for(int r = row1; r > 0 && tiles[r - 1][col1].tileId == -1; --r) {
                     for(int c = col1; c < col2 && tiles[r - 1][c + 1].tileId == -1; ++c) {
                        if (c + 1 == col2) {
                           pathCol1 = col1;
                           pathRow1 = r - 1;
                           pathCol2 = col2;
                           pathRow2 = r - 1;
                           pathSegments = 3;
                           if (r - 1 == row2 - 1) {
                              return 3;
                           }

                           for(int r2 = r - 1; r2 < row2 && tiles[r2 + 1][c + 1].tileId == -1; ++r2) {
                              if (r2 + 1 == row2 - 1) {
                                 return 3;
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 > col2 && row1 == row2) {
                  for(int r = row1; r > 0 && tiles[r - 1][col1].tileId == -1; --r) {
                     for(int c = col1; c > col2 && tiles[r - 1][c - 1].tileId == -1; --c) {
                        if (c - 1 == col2) {
                           pathCol1 = col1;
                           pathRow1 = r - 1;
                           pathCol2 = col2;
                           pathRow2 = r - 1;
                           pathSegments = 3;
                           if (r - 1 == row2 - 1) {
                              return 3;
                           }

                           for(int r2 = r - 1; r2 < row2 && tiles[r2 + 1][c - 1].tileId == -1; ++r2) {
                              if (r2 + 1 == row2 - 1) {
                                 return 3;
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 > col2 && row1 > row2) {
                  for(int r = row1; r > 0 && tiles[r - 1][col1].tileId == -1; --r) {
                     pathCol1 = col1;
                     pathRow1 = r - 1;
                     pathCol2 = col2;
                     pathRow2 = r - 1;
                     pathSegments = 3;
                     if (r - 1 > row2) {
                        for(int c = col1; c > col2 && tiles[r - 1][c - 1].tileId == -1; --c) {
                           if (c - 1 == col2) {
                              if (r - 1 == row2 + 1) {
                                 return 3;
                              }

                              for(int r2 = r - 1; r2 > row2 && tiles[r2 - 1][c - 1].tileId == -1; --r2) {
                                 if (r2 - 1 == row2 + 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }

                     if (r - 1 < row2) {
                        for(int c = col1; c > col2 && tiles[r - 1][c - 1].tileId == -1; --c) {
                           if (c - 1 == col2) {
                              if (r - 1 == row2 - 1) {
                                 return 3;
                              }

                              for(int r2 = r - 1; r2 < row2 && tiles[r2 + 1][c - 1].tileId == -1; ++r2) {
                                 if (r2 + 1 == row2 - 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 > col2 && row1 < row2) {
                  for(int r = row1; r > 0 && tiles[r - 1][col1].tileId == -1; --r) {
                     for(int c = col1; c > col2 && tiles[r - 1][c - 1].tileId == -1; --c) {
                        if (c - 1 == col2) {
                           for(int r2 = r - 1; r2 < row2 && tiles[r2 + 1][c - 1].tileId == -1; ++r2) {
                              if (r2 + 1 == row2 - 1) {
                                 pathCol1 = col1;
                                 pathRow1 = r - 1;
                                 pathCol2 = col2;
                                 pathRow2 = r - 1;
                                 pathSegments = 3;
                                 return 3;
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 < col2 && row1 < row2) {
                  for(int r = row1; r > 0 && tiles[r - 1][col1].tileId == -1; --r) {
                     for(int c = col1; c < col2 && tiles[r - 1][c + 1].tileId == -1; ++c) {
                        if (c + 1 == col2) {
                           for(int r2 = r - 1; r2 < row2 && tiles[r2 + 1][c + 1].tileId == -1; ++r2) {
                              if (r2 + 1 == row2 - 1) {
                                 pathCol1 = col1;
                                 pathRow1 = r - 1;
                                 pathCol2 = col2;
                                 pathRow2 = r - 1;
                                 pathSegments = 3;
                                 return 3;
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 < col2 && row1 > row2) {
                  for(int r = row1; r > 0 && tiles[r - 1][col1].tileId == -1; --r) {
                     pathCol1 = col1;
                     pathRow1 = r - 1;
                     pathCol2 = col2;
                     pathRow2 = r - 1;
                     pathSegments = 3;
                     if (r - 1 > row2) {
                        for(int c = col1; c < col2 && tiles[r - 1][c + 1].tileId == -1; ++c) {
                           if (c + 1 == col2) {
                              if (r - 1 == row2 + 1) {
                                 return 3;
                              }

                              for(int r2 = r - 1; r2 > row2 && tiles[r2 - 1][c + 1].tileId == -1; --r2) {
                                 if (r2 - 1 == row2 + 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }

                     if (r - 1 < row2) {
                        for(int c = col1; c < col2 && tiles[r - 1][c + 1].tileId == -1; ++c) {
                           if (c + 1 == col2) {
                              if (r - 1 == row2 - 1) {
                                 return 3;
                              }

                              for(int r2 = r - 1; r2 < row2 && tiles[r2 + 1][c + 1].tileId == -1; ++r2) {
                                 if (r2 + 1 == row2 - 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }

            if (downFree != 0) {
               for(int r = row1; r < rowCount - 1 && tiles[r + 1][col1].tileId == -1; ++r) {
                  if (r + 1 == rowCount - 1) {
                     for(int r2 = row2; r2 < rowCount - 1 && tiles[r2 + 1][col2].tileId == -1; ++r2) {
                        if (r2 + 1 == rowCount - 1) {
                           pathCol1 = col1;
                           pathRow1 = rowCount;
                           pathCol2 = col2;
                           pathRow2 = rowCount;
                           pathSegments = 3;
                           return 3;
                        }
                     }
                  }
               }

               if (col1 < col2 && row1 == row2) {
                  for(int r = row1; r < rowCount - 1 && tiles[r + 1][col1].tileId == -1; ++r) {
                     for(int c = col1; c < col2 && tiles[r + 1][c + 1].tileId == -1; ++c) {
                        if (c + 1 == col2) {
                           pathCol1 = col1;
                           pathRow1 = r + 1;
                           pathCol2 = col2;
                           pathRow2 = r + 1;
                           pathSegments = 3;
                           if (r + 1 == row2 + 1) {
                              return 3;
                           }

                           for(int r2 = r + 1; r2 > row2 && tiles[r2 - 1][c + 1].tileId == -1; --r2) {
                              if (r2 - 1 == row2 + 1) {
                                 return 3;
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 > col2 && row1 == row2) {
                  for(int r = row1; r < rowCount - 1 && tiles[r + 1][col1].tileId == -1; ++r) {
                     for(int c = col1; c > col2 && tiles[r + 1][c - 1].tileId == -1; --c) {
                        if (c - 1 == col2) {
                           pathCol1 = col1;
                           pathRow1 = r + 1;
                           pathCol2 = col2;
                           pathRow2 = r + 1;
                           pathSegments = 3;
                           if (r + 1 == row2 + 1) {
                              return 3;
                           }

                           for(int r2 = r + 1; r2 > row1 && tiles[r2 - 1][c - 1].tileId == -1; --r2) {
                              if (r2 - 1 == row2 + 1) {
                                 return 3;
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 > col2 && row1 > row2) {
                  for(int r = row1; r < rowCount - 1 && tiles[r + 1][col1].tileId == -1; ++r) {
                     for(int c = col1; c > col2 && tiles[r + 1][c - 1].tileId == -1; --c) {
                        if (c - 1 == col2) {
                           for(int r2 = r + 1; r2 > row2 && tiles[r2 - 1][c - 1].tileId == -1; --r2) {
                              if (r2 - 1 == row2 + 1) {
                                 pathCol1 = col1;
                                 pathRow1 = r + 1;
                                 pathCol2 = col2;
                                 pathRow2 = r + 1;
                                 pathSegments = 3;
                                 return 3;
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 > col2 && row1 < row2) {
                  for(int r = row1; r < rowCount - 1 && tiles[r + 1][col1].tileId == -1; ++r) {
                     pathCol1 = col1;
                     pathRow1 = r + 1;
                     pathCol2 = col2;
                     pathRow2 = r + 1;
                     pathSegments = 3;
                     if (r + 1 < row2) {
                        for(int c = col1; c > col2 && tiles[r + 1][c - 1].tileId == -1; --c) {
                           if (c - 1 == col2) {
                              if (r + 1 == row2 - 1) {
                                 return 3;
                              }

                              for(int r2 = r + 1; r2 < row2 && tiles[r2 + 1][c - 1].tileId == -1; ++r2) {
                                 if (r2 + 1 == row2 - 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }

                     if (r + 1 > row2) {
                        for(int c = col1; c > col2 && tiles[r + 1][c - 1].tileId == -1; --c) {
                           if (c - 1 == col2) {
                              if (r + 1 == row2 + 1) {
                                 return 3;
                              }

                              for(int r2 = r + 1; r2 > row2 && tiles[r2 - 1][c - 1].tileId == -1; --r2) {
                                 if (r2 - 1 == row2 + 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               if (col1 < col2 && row1 < row2) {
                  for(int r = row1; r < rowCount - 1 && tiles[r + 1][col1].tileId == -1; ++r) {
                     pathCol1 = col1;
                     pathRow1 = r + 1;
                     pathCol2 = col2;
                     pathRow2 = r + 1;
                     pathSegments = 3;
                     if (r + 1 < row2) {
                        for(int c = col1; c < col2 && tiles[r + 1][c + 1].tileId == -1; ++c) {
                           if (c + 1 == col2) {
                              if (r + 1 == row2 - 1) {
                                 return 3;
                              }

                              for(int r2 = r + 1; r2 < row2 && tiles[r2 + 1][c + 1].tileId == -1; ++r2) {
                                 if (r2 + 1 == row2 - 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }

                     if (r + 1 > row2) {
                        for(int c = col1; c < col2 && tiles[r + 1][c + 1].tileId == -1; ++c) {
                           if (c + 1 == col2) {
                              if (r + 1 == row2 + 1) {
                                 return 3;
                              }

                              for(int r2 = r + 1; r2 > row2 && tiles[r2 - 1][c + 1].tileId == -1; --r2) {
                                 if (r2 - 1 == row2 + 1) {
                                    return 3;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         // paths around the outside of the board
         pathCol1 = colCount;
         pathRow1 = row1;
         pathCol2 = colCount;
         pathRow2 = row2;
         pathSegments = 3;
         if (col1 == colCount - 1 && col2 == colCount - 1) {
            return 3;
         }

         if (col1 < colCount - 1 && col2 == colCount - 1) {
            for(int c = col1; c < colCount - 1 && tiles[row1][c + 1].tileId == -1; ++c) {
               if (c + 1 == colCount - 1) {
                  return 3;
               }
            }
         }

         if (col1 == colCount - 1 && col2 < colCount - 1) {
            for(int c = col2; c < colCount - 1 && tiles[row2][c + 1].tileId == -1; ++c) {
               if (c + 1 == colCount - 1) {
                  return 3;
               }
            }
         }

         pathCol1 = -1;
         pathRow1 = row1;
         pathCol2 = -1;
         pathRow2 = row2;
         pathSegments = 3;
         if (col1 == 0 && col2 == 0) {
            return 3;
         }

         if (col1 > 0 && col2 == 0) {
            for(int c = col1; c > 0 && tiles[row1][c - 1].tileId == -1; --c) {
               if (c - 1 == 0) {
                  return 3;
               }
            }
         }

         if (col2 > 0 && col1 == 0) {
            for(int c = col2; c > 0 && tiles[row2][c - 1].tileId == -1; --c) {
               if (c - 1 == 0) {
                  return 3;
               }
            }
         }

         pathCol1 = col1;
         pathRow1 = -1;
         pathCol2 = col2;
         pathRow2 = -1;
         pathSegments = 3;
         if (row1 == 0 && row2 == 0) {
            return 3;
         }

         if (row1 > 0 && row2 == 0) {
            for(int r = row1; r > 0 && tiles[r - 1][col1].tileId == -1; --r) {
               if (r - 1 == 0) {
                  return 3;
               }
            }
         }

         if (row2 > 0 && row1 == 0) {
            for(int r = row2; r > 0 && tiles[r - 1][col2].tileId == -1; --r) {
               if (r - 1 == 0) {
                  return 3;
               }
            }
         }

         pathCol1 = col1;
         pathRow1 = rowCount;
         pathCol2 = col2;
         pathRow2 = rowCount;
         pathSegments = 3;
         if (row1 == rowCount - 1 && row2 == rowCount - 1) {
            return 3;
         }

         if (row1 < rowCount - 1 && row2 == rowCount - 1) {
            for(int r = row1; r < rowCount - 1 && tiles[r + 1][col1].tileId == -1; ++r) {
               if (r + 1 == rowCount - 1) {
                  return 3;
               }
            }
         }

         if (row2 < rowCount - 1 && row1 == rowCount - 1) {
            for(int r = row2; r < rowCount - 1 && tiles[r + 1][col2].tileId == -1; ++r) {
               if (r + 1 == rowCount - 1) {
                  return 3;
               }
            }

            return -1;
         }
      }

      return -1;
   }

   public final void handleInput() {
      if (playing) {
         int savedRow;
         int savedCol;
         if (Game.keys[2]) {
            Game.keys[2] = false;
            if (hintVisible) {
               hintVisible = false;
            }

            savedRow = curRow;
            savedCol = curCol;
            if (curRow > 0 && selectCount != 2) {
               // skip empty cells, wrapping into the next column at the edge
               for(; tiles[curRow - 1][curCol].tileId == -1; --curRow) {
                  if (curRow - 1 == 0) {
                     if (curCol >= colCount - 1) {
                        curRow = savedRow;
                        curCol = savedCol;
                        return;
                     }

                     curRow = rowCount + 1;
                     ++curCol;
                  }
               }

               --curRow;
               return;
            }
         }

         if (Game.keys[8]) {
            Game.keys[8] = false;
            if (hintVisible) {
               hintVisible = false;
            }

            savedRow = curRow;
            savedCol = curCol;
            if (curRow < rowCount - 1 && selectCount != 2) {
               for(; tiles[curRow + 1][curCol].tileId == -1; ++curRow) {
                  if (curRow + 1 == rowCount - 1) {
                     if (curCol <= 0) {
                        curRow = savedRow;
                        curCol = savedCol;
                        return;
                     }

                     curRow = -2;
                     --curCol;
                  }
               }

               ++curRow;
               return;
            }
         }

         if (Game.keys[4]) {
            Game.keys[4] = false;
            if (hintVisible) {
               hintVisible = false;
            }

            savedRow = curRow;
            savedCol = curCol;
            if (curCol > 0 && selectCount != 2) {
               for(; tiles[curRow][curCol - 1].tileId == -1; --curCol) {
                  if (curCol - 1 == 0) {
                     if (curRow <= 0) {
                        curRow = savedRow;
                        curCol = savedCol;
                        return;
                     }

                     curCol = colCount + 1;
                     --curRow;
                  }
               }

               --curCol;
               return;
            }
         }

         if (Game.keys[6]) {
            Game.keys[6] = false;
            if (hintVisible) {
               hintVisible = false;
            }

            savedRow = curRow;
            savedCol = curCol;
            if (curCol < colCount - 1 && selectCount != 2) {
               for(; tiles[curRow][curCol + 1].tileId == -1; ++curCol) {
                  if (curCol + 1 == colCount - 1) {
                     if (curRow >= rowCount - 1) {
                        curRow = savedRow;
                        curCol = savedCol;
                        return;
                     }

                     curCol = -2;
                     ++curRow;
                  }
               }

               ++curCol;
               return;
            }
         }

         if (Game.keys[5]) {
            Game.keys[5] = false;
            if (hintVisible) {
               hintVisible = false;
            }

            ++selectCount;
            if (selectCount == 1) {
               selectedCol = curCol;
               selectedRow = curRow;
            }

            if (selectCount == 2) {
               this.connectTiles(selectedRow, selectedCol, curRow, curCol);
               selectCount = 0;
            }

            if (selectToggle) {
               selectToggle = false;
            } else {
               selectToggle = true;
            }
         }

         if (Game.pointerPressed) {
            int touchCol = (Game.pointerX - boardX) / cellFrameWidth;
            int touchRow;
            if ((touchRow = (Game.pointerY - boardY) / cellFrameHeight) >= 0 && touchRow <= rowCount - 1 && touchCol >= 0 && touchCol <= colCount - 1
                  && Game.pointerX >= boardX && Game.pointerY >= boardY) {
               curRow = touchRow;
               curCol = touchCol;
               if (hintVisible) {
                  hintVisible = false;
               }

               ++selectCount;
               if (selectCount == 1) {
                  selectedCol = curCol;
                  selectedRow = curRow;
               }

               if (selectCount == 2) {
                  this.connectTiles(selectedRow, selectedCol, curRow, curCol);
                  selectCount = 0;
               }

               if (selectToggle) {
                  selectToggle = false;
               } else {
                  selectToggle = true;
               }
            }
         }
      }

      super.handleInput();
   }

   private void connectTiles(int row1, int col1, int row2, int col2) {
      if (canConnect(row1, col1, row2, col2) > 0) {
         showPath = true;
         tiles[row1][col1].tileId = -1;
         tiles[row2][col2].tileId = -1;
         int x0 = boardX + pathCol0 * cellFrameWidth + cellFrameWidth / 2;
         int y0 = boardY + pathRow0 * cellFrameHeight + cellFrameHeight / 2;
         int x1 = boardX + pathCol1 * cellFrameWidth + cellFrameWidth / 2;
         int y1 = boardY + pathRow1 * cellFrameHeight + cellFrameHeight / 2;
         int x2 = boardX + pathCol2 * cellFrameWidth + cellFrameWidth / 2;
         int y2 = boardY + pathRow2 * cellFrameHeight + cellFrameHeight / 2;
         int x3 = boardX + pathCol3 * cellFrameWidth + cellFrameWidth / 2;
         int y3 = boardY + pathRow3 * cellFrameHeight + cellFrameHeight / 2;
         linePoints[0] = new Point3D(x0, y0);
         linePoints[1] = new Point3D(x1, y1);
         linePoints[2] = new Point3D(x2, y2);
         linePoints[3] = new Point3D(x3, y3);
         Coins.value = pathSegments;
         // from level 2 on, the remaining tiles slide into the freed cells
         if (level > 1) {
            for(int row = 0; row < rowCount; ++row) {
               for(int col = 0; col < colCount; ++col) {
                  if (tiles[row][col].tileId == -1) {
                     int r = row;
                     int c = col;
                     int stepDown = 1;
                     if (level == 2) {
                        for(; r < rowCount; ++r) {
                           if (r + stepDown < rowCount) {
                              if (tiles[r + stepDown][c].tileId == -1) {
                                 stepDown = 2;
                              }

                              if (r + stepDown < rowCount) {
                                 int temp = tiles[r][c].tileId;
                                 tiles[r][c].tileId = tiles[r + stepDown][c].tileId;
                                 tiles[r + stepDown][c].currentY = tiles[r][c].currentY;
                                 tiles[r][c].currentY = tiles[r + stepDown][c].targetY;
                                 tiles[r + stepDown][c].tileId = temp;
                              }
                           }
                        }
                     }

                     int stepUp = 1;
                     if (level == 3) {
                        for(; r >= 0; --r) {
                           if (r - stepUp >= 0) {
                              if (tiles[r - stepUp][c].tileId == -1) {
                                 stepUp = 2;
                              }

                              if (r - stepUp >= 0) {
                                 int temp = tiles[r][c].tileId;
                                 tiles[r][c].tileId = tiles[r - stepUp][c].tileId;
                                 tiles[r - stepUp][c].currentY = tiles[r][c].currentY;
                                 tiles[r][c].currentY = tiles[r - stepUp][c].targetY;
                                 tiles[r - stepUp][c].tileId = temp;
                              }
                           }
                        }
                     }

                     int stepLeft = 1;
                     if (level == 4) {
                        for(; c >= 0; --c) {
                           if (c - stepLeft >= 0) {
                              if (tiles[r][c - stepLeft].tileId == -1) {
                                 stepLeft = 2;
                              }

                              if (c - stepLeft >= 0) {
                                 int temp = tiles[r][c].tileId;
                                 tiles[r][c].tileId = tiles[r][c - stepLeft].tileId;
                                 tiles[r][c - stepLeft].currentX = tiles[r][c].currentX;
                                 tiles[r][c].currentX = tiles[r][c - stepLeft].targetX;
                                 tiles[r][c - stepLeft].tileId = temp;
                              }
                           }
                        }
                     }

                     int stepRight = 1;
                     if (level == 5) {
                        for(; c < colCount; ++c) {
                           if (c + stepRight < colCount) {
                              if (tiles[r][c + stepRight].tileId == -1) {
                                 stepRight = 2;
                              }

                              if (c + stepRight < colCount) {
                                 int temp = tiles[r][c].tileId;
                                 tiles[r][c].tileId = tiles[r][c + stepRight].tileId;
                                 tiles[r][c + stepRight].currentX = tiles[r][c].currentX;
                                 tiles[r][c].currentX = tiles[r][c + stepRight].targetX;
                                 tiles[r][c + stepRight].tileId = temp;
                              }
                           }
                        }
                     }

                     int stepToColCenter = 1;
                     if (level == 6) {
                        if (c < colCount / 2) {
                           for(; c < colCount / 2; ++c) {
                              if (c + stepToColCenter < colCount / 2) {
                                 if (tiles[r][c + stepToColCenter].tileId == -1) {
                                    stepToColCenter = 2;
                                 }

                                 if (c + stepToColCenter < colCount / 2) {
                                    int temp = tiles[r][c].tileId;
                                    tiles[r][c].tileId = tiles[r][c + stepToColCenter].tileId;
                                    tiles[r][c + stepToColCenter].currentX = tiles[r][c].currentX;
                                    tiles[r][c].currentX = tiles[r][c + stepToColCenter].targetX;
                                    tiles[r][c + stepToColCenter].tileId = temp;
                                 }
                              }
                           }
                        } else {
                           for(; c >= colCount / 2; --c) {
                              if (c - stepToColCenter >= colCount / 2) {
                                 if (tiles[r][c - stepToColCenter].tileId == -1) {
                                    stepToColCenter = 2;
                                 }

                                 if (c - stepToColCenter >= colCount / 2) {
                                    int temp = tiles[r][c].tileId;
                                    tiles[r][c].tileId = tiles[r][c - stepToColCenter].tileId;
                                    tiles[r][c - stepToColCenter].currentX = tiles[r][c].currentX;
                                    tiles[r][c].currentX = tiles[r][c - stepToColCenter].targetX;
                                    tiles[r][c - stepToColCenter].tileId = temp;
                                 }
                              }
                           }
                        }
                     }

                     int stepToColEdge = 1;
                     if (level == 7) {
                        if (c < colCount / 2) {
                           for(; c >= 0; --c) {
                              if (c - stepToColEdge >= 0) {
                                 if (tiles[r][c - stepToColEdge].tileId == -1) {
                                    stepToColEdge = 2;
                                 }

                                 if (c - stepToColEdge >= 0) {
                                    int temp = tiles[r][c].tileId;
                                    tiles[r][c].tileId = tiles[r][c - stepToColEdge].tileId;
                                    tiles[r][c - stepToColEdge].currentX = tiles[r][c].currentX;
                                    tiles[r][c].currentX = tiles[r][c - stepToColEdge].targetX;
                                    tiles[r][c - stepToColEdge].tileId = temp;
                                 }
                              }
                           }
                        } else {
                           for(; c < colCount; ++c) {
                              if (c + stepToColEdge < colCount) {
                                 if (tiles[r][c + stepToColEdge].tileId == -1) {
                                    stepToColEdge = 2;
                                 }

                                 if (c + stepToColEdge < colCount) {
                                    int temp = tiles[r][c].tileId;
                                    tiles[r][c].tileId = tiles[r][c + stepToColEdge].tileId;
                                    tiles[r][c + stepToColEdge].currentX = tiles[r][c].currentX;
                                    tiles[r][c].currentX = tiles[r][c + stepToColEdge].targetX;
                                    tiles[r][c + stepToColEdge].tileId = temp;
                                 }
                              }
                           }
                        }
                     }

                     int stepToRowCenter = 1;
                     if (level == 8) {
                        if (r < rowCount / 2) {
                           for(; r < rowCount / 2; ++r) {
                              if (r + stepToRowCenter < rowCount / 2) {
                                 if (tiles[r + stepToRowCenter][c].tileId == -1) {
                                    stepToRowCenter = 2;
                                 }

                                 if (r + stepToRowCenter < rowCount / 2) {
                                    int temp = tiles[r][c].tileId;
                                    tiles[r][c].tileId = tiles[r + stepToRowCenter][c].tileId;
                                    tiles[r + stepToRowCenter][c].currentY = tiles[r][c].currentY;
                                    tiles[r][c].currentY = tiles[r + stepToRowCenter][c].targetY;
                                    tiles[r + stepToRowCenter][c].tileId = temp;
                                 }
                              }
                           }
                        } else {
                           for(; r >= rowCount / 2; --r) {
                              if (r - stepToRowCenter >= rowCount / 2) {
                                 if (tiles[r - stepToRowCenter][c].tileId == -1) {
                                    stepToRowCenter = 2;
                                 }

                                 if (r - stepToRowCenter >= rowCount / 2) {
                                    int temp = tiles[r][c].tileId;
                                    tiles[r][c].tileId = tiles[r - stepToRowCenter][c].tileId;
                                    tiles[r - stepToRowCenter][c].currentY = tiles[r][c].currentY;
                                    tiles[r][c].currentY = tiles[r - stepToRowCenter][c].targetY;
                                    tiles[r - stepToRowCenter][c].tileId = temp;
                                 }
                              }
                           }
                        }
                     }

                     int stepToRowEdge = 1;
                     if (level == 9) {
                        if (r < rowCount / 2) {
                           for(; r >= 0; --r) {
                              if (r - stepToRowEdge >= 0) {
                                 if (tiles[r - stepToRowEdge][c].tileId == -1) {
                                    stepToRowEdge = 2;
                                 }

                                 if (r - stepToRowEdge >= 0) {
                                    int temp = tiles[r][c].tileId;
                                    tiles[r][c].tileId = tiles[r - stepToRowEdge][c].tileId;
                                    tiles[r - stepToRowEdge][c].currentY = tiles[r][c].currentY;
                                    tiles[r][c].currentY = tiles[r - stepToRowEdge][c].targetY;
                                    tiles[r - stepToRowEdge][c].tileId = temp;
                                 }
                              }
                           }
                        } else {
                           for(; r < rowCount; ++r) {
                              if (r + stepToRowEdge < rowCount) {
                                 if (tiles[r + stepToRowEdge][c].tileId == -1) {
                                    stepToRowEdge = 2;
                                 }

                                 if (r + stepToRowEdge < rowCount) {
                                    int temp = tiles[r][c].tileId;
                                    tiles[r][c].tileId = tiles[r + stepToRowEdge][c].tileId;
                                    tiles[r + stepToRowEdge][c].currentY = tiles[r][c].currentY;
                                    tiles[r][c].currentY = tiles[r + stepToRowEdge][c].targetY;
                                    tiles[r + stepToRowEdge][c].tileId = temp;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         score += pointsPerPair;
      }
   }

   private void loadMap() {
      InputStream in = this.getClass().getResourceAsStream("/map");
      int[] cells = new int[rowCount * colCount];
      int[] freeIds = new int[rowCount * colCount];

      for(int i = 0; i < rowCount * colCount; ++i) {
         freeIds[i] = i;
      }

      for(int i = 0; i < rowCount * colCount; ++i) {
         try {
            cells[i] = in.read();
            // a 1 in the map marks a cell that gets a random tile not used yet
            if (cells[i] == '\u0001') {
               int pick;
               do {
                  pick = RecordStoreUtil.randomBelow(0, 72);
               } while(freeIds[pick] == -1);

               cells[i] = freeIds[pick];
               freeIds[pick] = -1;
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      try {
         in.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

      for(int row = 0; row < rowCount; ++row) {
         for(int col = 0; col < colCount; ++col) {
            tiles[row][col] = new PokemonSprite((byte)cells[row * colCount + col]);
            tiles[row][col].targetX = boardX + col * cellFrameWidth;
            tiles[row][col].targetY = boardY + row * cellFrameHeight;
            tiles[row][col].currentX = tiles[row][col].targetX;
            tiles[row][col].currentY = -100;
         }
      }

   }

   public final void shuffleTiles() {
      if (Game.lives > 0) {
         --Game.lives;
         RecordStoreUtil.saveByte(Game.livesRecord, Game.lives);
      }

      if (Game.lives == 0) {
         playing = false;
         Vector options = new Vector();
         options.addElement(new MenuItem(Game.getText("yes"), new PurchaseMmAction(this)));
         options.addElement(new MenuItem(Game.getText("no"), new OpenStoreAction(this)));
         Game.showDialog(Game.getText("YouWantLife"), options);
      }

      int[] ids = new int[rowCount * colCount];

      for(int row = 0; row < rowCount; ++row) {
         int base = row * colCount;

         for(int col = 0; col < colCount; ++col) {
            ids[base + col] = tiles[row][col].tileId;
            if (tiles[row][col].tileId != -1) {
               tiles[row][col].tileId = -2;
            }
         }
      }

      for(int row = 0; row < rowCount; ++row) {
         for(int col = 0; col < colCount; ++col) {
            if (tiles[row][col].tileId == -2) {
               int pick;
               int start = pick = RecordStoreUtil.randomBelow(0, 72);

               // take the next id not handed out yet, wrapping around once
               while(ids[pick] == -1) {
                  if (pick == rowCount * colCount - 1) {
                     pick = -1;
                  }

                  ++pick;
                  if (start == pick) {
                     break;
                  }
               }

               if (ids[pick] != -1) {
                  tiles[row][col].tileId = ids[pick];
                  ids[pick] = -1;
               }
            }
         }
      }

   }

   public final void paint(Graphics graphics) {
      graphics.setColor(16754201);
      graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);

      for(int row = 0; row < rowCount; ++row) {
         for(int col = 0; col < colCount; ++col) {
            tiles[row][col].paint(graphics);
         }
      }

      if (selectCount < 2) {
         graphics.drawImage(focusImage, boardX + curCol * cellFrameWidth, boardY + curRow * cellFrameHeight, 0);
      } else {
         graphics.drawImage(focusEnterImage, boardX + curCol * cellFrameWidth, boardY + curRow * cellFrameHeight, 0);
      }

      if (selectCount > 0) {
         graphics.drawImage(focusEnterImage, boardX + selectedCol * cellFrameWidth, boardY + selectedRow * cellFrameHeight, 0);
      }

      if (showPath) {
         ++pathFrame;
         if (pathFrame < 3) {
            Point3D[] points = linePoints;
            graphics.setColor(16647178);
            if (Coins.value == 1) {
               graphics.drawLine(points[0].x, points[0].y, points[1].x, points[1].y);
            }

            if (Coins.value == 2) {
               graphics.drawLine(points[0].x, points[0].y, points[1].x, points[1].y);
               graphics.drawLine(points[1].x, points[1].y, points[2].x, points[2].y);
            }

            if (Coins.value == 3) {
               graphics.drawLine(points[0].x, points[0].y, points[1].x, points[1].y);
               graphics.drawLine(points[1].x, points[1].y, points[2].x, points[2].y);
               graphics.drawLine(points[2].x, points[2].y, points[3].x, points[3].y);
            }
         } else {
            showPath = false;
            pathFrame = 0;
         }
      }

      if (hintVisible) {
         ++hintBlink;
         if (hintBlink >= 20) {
            graphics.setColor(16754201);
            graphics.fillRect(boardX + hintCol1 * cellFrameWidth, boardY + hintRow1 * cellFrameHeight, cellFrameWidth, cellFrameHeight);
            graphics.fillRect(boardX + hintCol2 * cellFrameWidth, boardY + hintRow2 * cellFrameHeight, cellFrameWidth, cellFrameHeight);
         }

         if (hintBlink >= 40) {
            hintBlink = 0;
         }
      }

      graphics.drawImage(loadingImage, loadingX, 0, 0);

      for(int i = 0; i < elapsedSeconds; ++i) {
         graphics.drawImage(loadingDisableImage, loadingX + loadingImage.getWidth() - 2 - i, 1, 0);
      }

      graphics.drawImage(backImage, Game.screenWidth - backImage.getWidth(), Game.screenHeight - backImage.getHeight(), 0);
      graphics.drawImage(shopImage, 0, Game.screenHeight - shopImage.getHeight(), 0);
      graphics.drawImage(heartImage, Game.screenWidth - heartImage.getWidth(), 0, 0);
      graphics.drawImage(bannerImage, Game.screenWidth / 2 - bannerImage.getWidth() / 2, Game.screenHeight - backImage.getHeight(), 0);
      TextRenderer.drawString(graphics, String.valueOf(score), Game.screenWidth / 2, Game.screenHeight - backImage.getHeight() + backImage.getHeight() / 2, 16777215, Graphics.HCENTER | Graphics.VCENTER);
      graphics.drawImage(levelBannerImage, 0, 0, 0);
      TextRenderer.drawString(graphics, String.valueOf(level), levelBannerImage.getWidth() / 2, levelBannerImage.getHeight() / 2, 16777215, Graphics.HCENTER | Graphics.VCENTER);
      TextRenderer.drawString(graphics, String.valueOf(Game.lives), Game.screenWidth - heartImage.getWidth() / 2, heartImage.getHeight() / 2, 16777215, Graphics.HCENTER | Graphics.VCENTER);
   }

   public final void enter() {
      level = 1;
      if (Game.screenHeight <= 240) {
         rowCount = 6;
         colCount = 12;
      } else {
         rowCount = 9;
         colCount = 8;
      }

      boardX = (Game.screenWidth - sprites.frameWidth * colCount) / 2;
      boardY = (Game.screenHeight - sprites.frameHeight * rowCount) / 2;
      tiles = new PokemonSprite[rowCount][colCount];
      pointsPerPair = 10;
      timeLimit = 180;
      score = 0;
      elapsedSeconds = 1;
      timerRunning = true;
      this.loadMap();
      super.enter();
   }

   public static void saveScore(int value) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);

      try {
         out.writeInt(value);
         byte[] data = bytes.toByteArray();
         RecordStoreUtil.saveBytes(Game.scoreRecord, data);
         out.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
