/*
 * Resolves an entity's movement against a grid of tiles and offers static tests for circles,
 * rotated rectangles, points and polygons. A subclass supplies the tiles through GetTileFromLevel,
 * addressed by row-major index (row * level width + column). Check moves the entity horizontally
 * first, using CheckLeft or CheckRight at the old y, and then vertically, using CheckBottom or
 * CheckTop at the corrected x. The Check helpers record contacts in instance fields that Check
 * resets at the start of each call, so one instance should run only one Check at a time. The
 * static methods keep no state.
 */
package triple.gdx;

import com.badlogic.gdx.math.Vector2;

public abstract class Collision 
{
private boolean checkfordownslope;
private boolean checkfortopslope;
private int downupperslopey;
private int h;
private int newx;
private int newx0;
private int newy;
private int newy0;
private float prevy;
private int w;
/**
 * The contact fields hold -1 for no contact; otherwise they hold a tile index or a non-negative
 * border marker set by the Check helpers.
 */
private int onground=-1;
private int leftcolis=-1;
private int rightcolis=-1;
private int topcolis=-1;
private int bottomcolis=-1;
/**
 * tilesize is in pixels, levelw and levelh are in tiles, and hend and wend are the level's pixel
 * height and width used as border limits.
 */
private int tilesize;
private int levelw;
private int levelh;
private int hend;
private int wend;
     public Collision(int tileSize, int level_w, int level_h)
      {
    	 
    	 // Level related properties
    	 this.tilesize=tileSize;
    	 this.levelw=level_w;
    	 this.levelh=level_h;
    	 // For example, 20 rows of 32-pixel tiles give hend = 640.
    	 this.hend=this.levelh * this.tilesize;
    	 this.wend=this.levelw * this.tilesize;
      }
    	 
     /**  
      * Creates Collision engine
      * @param <strong>level</strong> - TileLevel 
      */
     public Collision(TileLevel level)
      {
    	
    	 this.tilesize=level.GetTileSize();
    	 this.levelw=level.GetW();
    	 this.levelh=level.GetH();
    	 this.hend=this.tilesize * this.levelh;
    	 this.wend=this.tilesize * this.levelw;
   
      }
    	 
      //*=========================================================================================
      //  This abstract method provides raw info (eg., what tile and its tile type on index)
      //*========================================================================================= 
    
      abstract public Tile GetTileFromLevel(int index);

      //*=========================================================================================
      //  Public Functions
      //*=========================================================================================
      
      /**
       * Circle-rectangle collision detection with coordinates
       * @param <strong>circleX</strong>
       * @param <strong>circleY</strong>
       * @param <strong>radius</strong>
       * @param <strong>rectcx</strong>
       * @param <strong>rectcy</strong>
       * @param <strong>rectWidth</strong>
       * @param <strong>rectHeight</strong>
       * @param <strong>angle</strong>
       * @return true if the circle overlaps the rotated rectangle
       */
      public final static boolean IsCircleCollideWithRectangle(
              float circleX,
              float circleY,
              float radius,
              float rectcx,
              float rectcy,
              float rectWidth,
              float rectHeight,
              float angle) {

          // Rotates the circle centre by angle radians about the rectangle centre, so the rest of
          // the test can treat the rectangle as axis-aligned.
          double unrotatedCircleX = Math.cos(angle) * (circleX - rectcx) - Math.sin(angle) * (circleY - rectcy) + rectcx;
          double unrotatedCircleY = Math.sin(angle) * (circleX - rectcx) + Math.cos(angle) * (circleY - rectcy) + rectcy;

              // Closest point of the rectangle to the unrotated circle center
              double closestX;
              // Clamps the centre's x to the rectangle's x span; with rectcx 10 and width 4 the
              // span is 8..12, so an x of 15 gives closestX 12.
              if (unrotatedCircleX < rectcx - rectWidth / 2.0f) {
                  closestX = rectcx - rectWidth / 2.0f;
              } else if (unrotatedCircleX > rectWidth / 2.0f + rectcx) {
                  closestX = rectWidth / 2.0f + rectcx;
              } else {
                  closestX = unrotatedCircleX;
              }

              double closestY;
              if (unrotatedCircleY < rectcy - rectHeight / 2.0f) {
                  closestY = rectcy - rectHeight / 2.0f;
              } else if (unrotatedCircleY > rectHeight / 2.0f + rectcy) {
                  closestY = rectHeight / 2.0f + rectcy;
              } else {
                  closestY = unrotatedCircleY;
              }

              // The distance to the nearest point of the rectangle is 0 when the centre lies
              // inside it.
              double distance = findDistance(unrotatedCircleX, unrotatedCircleY, closestX, closestY);

              // The test is strict, so a circle that only touches the edge (distance == radius)
              // does not count as colliding.
              return (distance < radius);
             
          
      }
      
      /**
       * Straight-line (Euclidean) distance between the two points.
       */
      private static double findDistance(double fromX, double fromY, double toX, double toY) {
          double a = Math.abs(fromX - toX);
          double b = Math.abs(fromY - toY);

          return Math.sqrt((a * a) + (b * b));
      }
//*=========================================================================================
//Glorious Collision function. Admire.
//*=========================================================================================
      /**
       * Detects the collision using AABB algorithm against the level tiles
       * @param <strong>collisionResult</strong>
       * @param <strong>previous_x</strong>  - Previous X position
       * @param <strong>previous_y</strong> - Previous Y position
       * @param <strong>entity_width</strong> - width of the entity
       * @param <strong>entity_height</strong> - heigh of the entity
       * @param <strong>vel_x</strong> - X velocity 
       * @param <strong>vel_y</strong> - Y velocity
       * @return CollisionResult with information about collision
       */
       public CollisionResult Check(CollisionResult collisionResult, float previous_x, float previous_y, int entity_width, int entity_height, float vel_x, float vel_y)
      { 
     
      	// Every contact field is reset here so that results from an earlier call never leak into
      	// this one.
      	checkfordownslope=false;
      	checkfortopslope=false;
      	this.downupperslopey=-1;
      	this.w=entity_width;
      	this.h=entity_height;
      	this.prevy=previous_y + entity_height - 1;
      	this.onground=-1;
      	this.leftcolis=-1;
      	this.rightcolis=-1;
      	this.topcolis=-1;
      	this.bottomcolis=-1;
      	// The target position is floored to whole pixels for the tile lookups; for example,
      	// previous_x 10.5 with vel_x 2.3 gives newx 12.
      	this.newx= (int)Math.floor(previous_x+vel_x);
      	this.newy= (int)Math.floor(previous_y+vel_y);
      	// The unblocked target is the default result and is replaced only when a check returns a
      	// corrected position.
      	collisionResult.SetX(previous_x+vel_x);
      	collisionResult.SetY(previous_y+vel_y);
      	if (vel_x>0)	
      	{
      		// The horizontal test uses the old y, so a diagonal move is first resolved sideways at
      		// the entity's previous height.
      		newx0=CheckRight(this.newx,(int)Math.floor(previous_y));
      		// -1 means nothing blocked the move; 0 is a real position (the left border), so the
      		// test is >= 0.
      		if (newx0>=0)
      		{	collisionResult.SetX(newx0);
				this.newx=newx0;
      		}	
      	}
      	if (vel_x<0)	
      	{
      		newx0=CheckLeft(this.newx,(int)Math.floor(previous_y));
      		if (newx0>=0) 
      		{	collisionResult.SetX(newx0);
				this.newx=newx0;
      		}	
      	}
      	if (vel_y>0)	
      	{
      		// The vertical test uses newx, which the horizontal step may already have corrected.
      		newy0=CheckBottom(this.newx,this.newy);
      		if (newy0>=0)
    			{	collisionResult.SetY(newy0);
					this.newy=newy0;
    			}	
      	}
      	else
      	{
      		collisionResult.SetY(previous_y+vel_y);
      	}
      	if (vel_y<0)	
      	{
      		newy0=CheckTop(this.newx,this.newy);
      		if (newy0>=0) collisionResult.SetY(newy0);
      	}
      	// Each side gets -1 when there was no contact, or the tile index or border marker stored
      	// by the helper.
      	collisionResult.SetRight(rightcolis);
      	collisionResult.SetLeft(leftcolis);
      	collisionResult.SetTop(topcolis);
      	collisionResult.SetBottom(bottomcolis);
      	collisionResult.SetOnGround(onground);
      	return collisionResult;
      }
      
//*=========================================================================================
//Private functions
//  These are related to level architecture
//*=========================================================================================
private int CheckLeft(int x, int y)			
{
 	// Scans down the tile column that holds x, through every row the entity's height overlaps. It
 	// returns the right edge of the first solid tile, or -1 if none is found. For example, with
 	// tilesize 32 and x 70 it returns 64 + 32 = 96.
 	int colX=-1;
 	int tilesY=-1;
 	int tile_startY=-1;
 	// At x <= 0 the level's left border is the contact: leftcolis becomes 0 and the entity is
 	// placed at x 0.
 	if (x>0)
 	{
 		// tilesY is the pixel top of the row holding y; for example, y 70 with tilesize 32 gives
 		// 64.
 		tilesY=(int)Math.floor(y/this.tilesize)*this.tilesize;
 		tile_startY=(int)Math.floor(y/this.tilesize)*this.levelw + ((int)Math.floor(x/this.tilesize));
 		for (		;		; 	)
 		{
 			// Rows are checked while their top lies less than h below y. With y 70 and h 40, the
 			// rows at 64 (-6) and 96 (26) are checked, and the scan stops at 128 (58).
 			if (tilesY-y<this.h)
 			{
 				if (tilesY!=downupperslopey && GetTileFromLevel(tile_startY).IsPassable()==false)
 				{
 					this.leftcolis=tile_startY;
 					return x / this.tilesize * this.tilesize + this.tilesize;
 					
 				}
 			}
 			else
 			{
 				return -1;
 			}	
 			// Moving down one row skips levelw indices in the row-major tile array.
 			tile_startY+=this.levelw;
 			tilesY+=this.tilesize;
 		}
 	}
 	else 
 	{
 		this.leftcolis=0;
 		colX=0;
 		return colX;
 	}
 }
private int CheckRight(int x, int y)		
{
	int colX=-1;
	int tilesY=-1;
	int tile_startY=-1;
 	// When the right edge would reach wend, the level border is the contact and the entity is
 	// placed flush against it at wend - w.
 	if ((x+this.w)<this.wend)
 	{
 		tilesY=(int)Math.floor(y/this.tilesize)*this.tilesize;
 		// The column scanned is the one holding x + w, the first pixel to the right of the entity.
 		tile_startY=(int)Math.floor(y/this.tilesize)*this.levelw + ((int)Math.floor((x+this.w)/this.tilesize));
 		for (		;		; 	)
 			{
 				if (tilesY-y<this.h)
 				{
 					if (tilesY!=downupperslopey && GetTileFromLevel(tile_startY).IsPassable()==false)
 					{
 						this.rightcolis=tile_startY;
 						// The entity's right edge is placed on the blocking tile's left edge. With
 						// x 50, w 20 and tilesize 32, x + w = 70 falls in column 2, giving 64 - 20
 						// = 44.
 						return (int)Math.floor((x+this.w)/this.tilesize)*this.tilesize-this.w;
 						
 					}
 				}
 				else
 				{
 					return -1;
 				}	
 				tile_startY+=this.levelw;
 				tilesY+=this.tilesize;
 			}
 	}
 	else 
 	{
 		this.rightcolis=this.wend;
 		colX=this.wend-this.w;
 		return colX;
 	}
}
private int CheckTop(int x, int y)
{
 	int tilesX=-1;
 	int tile_startX=-1;
 	// At y <= 0 the top border is the contact, and the entity is placed at y 0.
 	if (y>0)
 	{
 		// Scans along the row that holds y, through every column the entity's width overlaps,
 		// stopping once a column starts w or more to the right of x.
 		tilesX=(int)Math.floor(x/this.tilesize)*this.tilesize;
 		tile_startX=(int)Math.floor(y/this.tilesize)*this.levelw + ((int)Math.floor(x/this.tilesize));
 		for (		;		; 	)
 			{
 				if (tilesX-x<this.w)
 				{
 					if (GetTileFromLevel(tile_startX).IsPassable()==false)
 					{
 						this.topcolis=tile_startX;
 						// The entity's top is placed at the bottom edge of the blocking row.
 						return (int)Math.floor(y/this.tilesize)*this.tilesize+this.tilesize;
 												
 					}
 				}
 				else
 				{
 					return -1;
 				}	
 				// The next column is the next index in the same row.
 				tile_startX++;
 				tilesX+=this.tilesize;
 			}
 	}
 	else 
 	{
 		this.topcolis=0;
 		return 0;
 	}
}
private int CheckBottom(int x,int y)		
{
 	int tilesX=-1;
 	int tile_startX=-1;
 	// bottomcolis is reset here as well, so a call that finds nothing reports -1.
 	this.bottomcolis=-1;
	// Below this limit the scan uses the row holding y + h, the first pixel under the entity. At
	// or past hend, the level bottom is the contact.
	if ((y+this.h)<this.hend)
 	{
 		tilesX=(int)Math.floor(x/this.tilesize)*this.tilesize;
 		tile_startX=(int)Math.floor((y+this.h)/this.tilesize)*this.levelw + ((int)Math.floor(x/this.tilesize));
 		for (		;		; 	)
 			{
 				if (tilesX-x<this.w)
 				{
 					if (GetTileFromLevel(tile_startX).IsPassable()==false )
 					{
 						this.onground=tile_startX;	
 						this.bottomcolis=tile_startX;
 						// The entity is placed so its bottom rests on the tile's top. With y 100,
 						// h 30 and tilesize 32, y + h = 130 falls in the row at 128, giving 98.
 						return (int)Math.floor((y+this.h)/this.tilesize)*this.tilesize-this.h;
 					}
 				}
 				else
 				{
 					return -1;
 				}	
 				tile_startX++;
 				tilesX+=this.tilesize;
 			}
 	}
 	else 
 	{
 		// At the level bottom, onground receives the same non-negative marker as bottomcolis, so
 		// the result reports ground contact.
 		this.bottomcolis=this.hend*this.w;
 		this.onground=this.bottomcolis;
 		return this.hend-this.h;
 	}
}
private int GetYFromTileIndex(int index)
{
	return (index/this.levelw)*this.tilesize;
}

/**
 * Projects four points onto the axis given by its two end points and checks whether they overlap the axis segment
 */
private static boolean isProjectedAxisCollision(float	minX1, float	minY1,		float	maxX1, float	maxY1,
												float	vx1, float	vy1,		float	vx2, float	vy2,
												float	vx3, float	vy3,		float	vx4, float	vy4)
{
//	Generate axis vectors	
		float	axisX = minX1 - maxX1;
		// The axis is the edge from (maxX1, maxY1) to (minX1, minY1). The points are separated on
		// it when all four project beyond the same end of that edge.
		float	axisY = minY1 - maxY1;
		
	// A vertical edge has no slope, so only the y coordinates are compared against the edge's y
	// range.
	if (minX1 == maxX1)
	{
//		Vertical axis, only the y coordinates are compared
		if (minY1 > maxY1)
		{
			//		Check on normal axis 1
					if	(((vy1 > minY1)	&&	(vy2 > minY1)	&&	(vy3 > minY1)	&&	(vy4 > minY1))
					||
						((vy1 < maxY1)	&&	(vy2 < maxY1)	&&	(vy3 < maxY1)	&&	(vy4 < maxY1)))
					{
					//  One axis that has no collision, juggling nows over.
						return false;
					}
		}
		else
		{
			//		Check on normal axis 1
				if	(((vy1 > maxY1)	&&	(vy2 > maxY1)	&&	(vy3 > maxY1)	&&	(vy4 > maxY1))
				||
					((vy1 < minY1)	&&	(vy2 < minY1)	&&	(vy3 < minY1)	&&	(vy4 < minY1)))
				{
				//  One axis that has no collision, juggling nows over.
					return false;
				}
		}
		// Reached only when the four points are not all on one side, so they overlap this axis.
		return true;
	}

	float	projX1, projX2, projX3, projX4;
	// On a horizontal edge the x coordinates already are the projections.
	if (minY1 == maxY1)
	{
//		Horizontal axis, the x coordinates are already the projections
		projX1 = vx1;
		projX2 = vx2;
		projX3 = vx3;
		projX4 = vx4;
	}
	else
	{
	//	Generate proportion
		float	a = axisY / axisX;
		// The edge lies on the line y = a*x - t1, and projX is the x of the foot of the
		// perpendicular from each point to that line. This is found by solving a*x - t1 = vy - (x
		// - vx)/a.
		float	ia = 1.0f / a;
		float	t1 = maxX1 * a - maxY1;
		float	t2 = 1.0f / (a + ia);
	
//		The meat, use the proportion to project the collision boxes into 1 dimensional lines!	
		projX1 = (vy1 + t1 + vx1 * ia) * t2;
		projX2 = (vy2 + t1 + vx2 * ia) * t2;
		projX3 = (vy3 + t1 + vx3 * ia) * t2;
		projX4 = (vy4 + t1 + vx4 * ia) * t2;
		float	projY1 = vy1 + (vx1 - projX1) * ia;
		float	projY2 = vy2 + (vx2 - projX2) * ia;
		float	projY3 = vy3 + (vx3 - projX3) * ia;
		float	projY4 = vy4 + (vx4 - projX4) * ia;
	}


	// The projected x values are compared against the edge's x range, with the branch choosing the
	// order of the two ends.
	if (minX1 > maxX1)
	{
	//		Check on normal axis 1
			if	(((projX1 > minX1)	&&	(projX2 > minX1)	&&	(projX3 > minX1)	&&	(projX4 > minX1))	||
				((projX1 < maxX1)	&&	(projX2 < maxX1)	&&	(projX3 < maxX1)	&&	(projX4 < maxX1)))
			{
			//  One axis that has no collision, juggling nows over.
				return false;
			}
	}
	else
	{
		//		Check on normal axis 1
				if	(((projX1 > maxX1)	&&	(projX2 > maxX1)	&&	(projX3 > maxX1)	&&	(projX4 > maxX1))	||
					((projX1 < minX1)	&&	(projX2 < minX1)	&&	(projX3 < minX1)	&&	(projX4 < minX1)))
				{
				//  One axis that has no collision, juggling nows over.
					return false;
				}
	}
	
	
	return true;
}
/**
 * Checks two rotated rectangles for overlap by projecting their corners on the edge axes
 */
public static boolean IsRotatedRectanglesCollide(float rect1x,
                                               float rect1y,
                                               float rect1w,
                                               float rect1h,
                                               float rect1angle,
                                               float rect2x,
                                               float rect2y,
                                               float rect2w,
                                               float rect2h,
                                               float rect2angle) {
	// The corners are built from half-sizes around the centre, so rect1x and rect1y are the
	// rectangle's centre, not a corner.
	float r1h2 = rect1h/2.0f;
	float r1w2 = rect1w/2.0f;
	float r2w2 = rect2w/2.0f;
	float r2h2 = rect2h/2.0f;
	float r1p1x,r1p2x,r1p3x,r1p4x,r1p1y,r1p2y,r1p3y,r1p4y;
	float r2p1x,r2p2x,r2p3x,r2p4x,r2p1y,r2p2y,r2p3y,r2p4y;
	// Each corner of the unrotated box is passed with the centre and angle to
	// TripleMath.RotatePoint. The corners are ordered (-,-), (+,-), (+,+), (-,+), so consecutive
	// points share an edge.
	Vector2 p1 = TripleMath.RotatePoint(rect1x-r1w2,rect1y-r1h2,rect1x,rect1y,rect1angle);
	r1p1x=p1.x;
	r1p1y=p1.y;
	p1 = TripleMath.RotatePoint(rect1x+r1w2,rect1y-r1h2,rect1x,rect1y,rect1angle);
	r1p2x=p1.x;
	r1p2y=p1.y;
	p1 = TripleMath.RotatePoint(rect1x+r1w2,rect1y+r1h2,rect1x,rect1y,rect1angle);
	r1p3x=p1.x;
	r1p3y=p1.y;
	p1 = TripleMath.RotatePoint(rect1x-r1w2,rect1y+r1h2,rect1x,rect1y,rect1angle);
	r1p4x=p1.x;
	r1p4y=p1.y;

	p1 = TripleMath.RotatePoint(rect2x-r2w2,rect2y-r2h2,rect2x,rect2y,rect2angle);
	r2p1x=p1.x;
	r2p1y=p1.y;
	p1 = TripleMath.RotatePoint(rect2x+r2w2,rect2y-r2h2,rect2x,rect2y,rect2angle);
	r2p2x=p1.x;
	r2p2y=p1.y;
	p1 = TripleMath.RotatePoint(rect2x+r2w2,rect2y+r2h2,rect2x,rect2y,rect2angle);
	r2p3x=p1.x;
	r2p3y=p1.y;
	p1 = TripleMath.RotatePoint(rect2x-r2w2,rect2y+r2h2,rect2x,rect2y,rect2angle);
	r2p4x=p1.x;
	r2p4y=p1.y;
	return rectangles(r1p1x, r1p1y, r1p2x, r1p2y,r1p3x, r1p3y, r1p4x, r1p4y,r2p1x, r2p1y, r2p2x, r2p2y,r2p3x, r2p3y, r2p4x, r2p4y);

}
/**
 * Bounds are inclusive, and rect_x, rect_y is the low corner here, unlike the rotated tests, which
 * take a centre.
 */
public static boolean IspointInRectangle(float x,float y,float rect_x,float rect_y,float rect_w,float rect_h){
	if (x>=rect_x && x<=(rect_x+rect_w) &&
			y>=rect_y && y<=(rect_y+rect_h)) return true;
	else return false;
}
private static boolean rectangles(float r1p1x,float r1p1y,float r1p2x,float r1p2y,float r1p3x,float r1p3y,float r1p4x,float r1p4y
		                         ,float r2p1x,float r2p1y,float r2p2x,float r2p2y,float r2p3x,float r2p3y,float r2p4x,float r2p4y)
{
	
	// A rectangle's opposite edges are parallel, so two adjacent edges from each rectangle give
	// all four axes. The first axis that separates the shapes ends the test with false.
	if (!(isProjectedAxisCollision(r1p1x,r1p1y,r1p2x,r1p2y,
												r2p1x,r2p1y,r2p2x,r2p2y,
												r2p3x,r2p3y,r2p4x,r2p4y)))
	return false;
	
	if (!(isProjectedAxisCollision(r1p2x,r1p2y,r1p3x,r1p3y,
								r2p1x,r2p1y,r2p2x,r2p2y,
								r2p3x,r2p3y,r2p4x,r2p4y)))
	return false;

	if (!(isProjectedAxisCollision(r2p1x,r2p1y,r2p2x,r2p2y,
												r1p1x,r1p1y,r1p2x,r1p2y,
												r1p3x,r1p3y,r1p4x,r1p4y)))
	return false;
	
	if (!(isProjectedAxisCollision(r2p2x,r2p2y,r2p3x,r2p3y,
												r1p1x,r1p1y,r1p2x,r1p2y,
												r1p3x,r1p3y,r1p4x,r1p4y)))
	return false;
	
	return true;
}
/**
 * Checks the point against the first two edges of the rectangle given by its corners
 */
public static boolean IsPointInRotatedRectangle(float x,
                                               float y,
                                               float r1x,
                                               float r1y,
                                               float r2x,
                                               float r2y,
                                               float r3x,
                                               float r3y,
                                               float r4x,
                                               float r4y) {
	float a,ia,xInters,yInters;

	// The point is projected onto edge r1-r2 and then onto edge r2-r3, and each foot must fall
	// inside that edge's extent.
	if (r1x==r2x) {
		xInters=r1x;
		yInters=y;
		if (yInters> ((r1y>r2y)?r1y:r2y))  return false;
		if (yInters< ((r1y<r2y)?r1y:r2y))  return false;
	}
	else
		if (r1y==r2y){
			xInters=x;
		}
		else {

			a=(r1y-r2y)/(r1x-r2x);
			ia=1/a;
		// This uses the same perpendicular-foot formula as isProjectedAxisCollision, with x/a
		// standing in for x*ia.
		xInters=(y-r2y+(r2x*a)+(x/a))/(a+ia);
		yInters=y+((x-xInters)/a);
		}
	// For a vertical edge xInters equals r1x, so this range check always passes and only the y
	// check above decides.
	if (xInters> ((r1x>r2x)?r1x:r2x))  return false;
	if (xInters< ((r1x<r2x)?r1x:r2x))  return false;

	if (r2x==r3x) {
		xInters=r2x;
		yInters=y;
		if (yInters> ((r2y>r3y)?r2y:r3y))  return false;
		if (yInters< ((r2y<r3y)?r2y:r3y))  return false;
	}
	else
		if (r2y==r3y){
			xInters=x;
		}
		else {

			a=(r2y-r3y)/(r2x-r3x);
			ia=1/a;
		xInters=(y-r3y+(r3x*a)+(x/a))/(a+ia);
		yInters=y+((x-xInters)/a);
		}
	if (xInters> ((r2x>r3x)?r2x:r3x))  return false;
	if (xInters< ((r2x<r3x)?r2x:r3x))  return false;

	return true;
}
public static boolean IsPointInRotatedRectangle(float point_x, float point_y,
		                                      float rect_x, float rect_y, float rect_w, float rect_h,float rect_angle)
{
	float r1p1x,r1p2x,r1p3x,r1p4x,r1p1y,r1p2y,r1p3y,r1p4y;
	// The corners are built in the same order as in IsRotatedRectanglesCollide, so r1-r2 and r2-r3
	// are adjacent edges.
	float r1w2 = rect_w/2.0f;
	float r1h2 = rect_h/2.0f;
	Vector2 p1 = TripleMath.RotatePoint(rect_x-r1w2,rect_y-r1h2,rect_x,rect_y,rect_angle);
	r1p1x=p1.x;
	r1p1y=p1.y;
	p1 = TripleMath.RotatePoint(rect_x+r1w2,rect_y-r1h2,rect_x,rect_y,rect_angle);
	r1p2x=p1.x;
	r1p2y=p1.y;
	p1 = TripleMath.RotatePoint(rect_x+r1w2,rect_y+r1h2,rect_x,rect_y,rect_angle);
	r1p3x=p1.x;
	r1p3y=p1.y;
	p1 = TripleMath.RotatePoint(rect_x-r1w2,rect_y+r1h2,rect_x,rect_y,rect_angle);
	r1p4x=p1.x;
	r1p4y=p1.y;
    
    return IsPointInRotatedRectangle(point_x, point_y,
		                r1p1x, r1p1y, r1p2x, r1p2y, r1p3x, r1p3y,  r1p4x, r1p4y);
	
}
/**
 * Ray casting test: the point is inside when it crosses an odd number of edges
 */
public final static boolean IsPointInPolygon(Vector2[] vertexes, int x, int y)
{
	    int i;
	    int counter = 0;
	    // An empty array fails here with an index error before any edge is tested.
	    Vector2 a = vertexes[0];
	    Vector2 b; 
	    int count = vertexes.length;
	    double xinters;
	 
	    // i runs up to count and is taken modulo count, so the last edge closes the polygon back
	    // to vertex 0.
	    for (i=1; i<=count; i++) {
	        
	    	b = vertexes[i % count];
	        // The half-open test (y above the lower end, up to and including the upper end) counts
	        // a vertex lying on the ray only once.
	        if (y > Math.min(a.y,b.y)) {
	            if (y <= Math.max(a.y,b.y)) {
	                if (x <= Math.max(a.x,b.x)) {
	                    // Horizontal edges are skipped, since a ray along y never crosses them.
	                    if (a.y != b.y) { 
	                    	
	                        // This is the x at which the edge crosses row y. The ray runs toward
	                        // +x, so the edge counts when the point lies on or left of that x.
	                        xinters = (y - a.y) * (b.x - a.x) / (b.y - a.y) + a.x;
	                        if (a.x == b.x || x <= xinters)
	                            counter++;
	                    }
	                }
	            }
	        }
	        a=b;
	    }
	 
	    // An odd number of crossings means the point is inside.
	    if (counter % 2 == 0)
	    	return false;
	    else
	    	return true;
	
}
     
}
